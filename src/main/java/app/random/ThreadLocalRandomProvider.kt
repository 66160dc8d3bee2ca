/*
 * Backs the JavaUtilRandom base with whatever randomHolder.get() returns on each impl() call.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : JavaUtilRandom() {
    @JvmField
    val randomHolder = RandomThreadLocal()

    override fun impl(): Random = randomHolder.get()
}
