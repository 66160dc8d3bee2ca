/*
 * Gives each thread its own java.util.Random, made on first get.
 */
package app.random

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
