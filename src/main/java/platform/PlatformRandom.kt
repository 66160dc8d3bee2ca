/*
 * Backs JavaUtilRandom with the calling thread's ThreadLocalRandom on each impl() call.
 */
package platform

import app.random.JavaUtilRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformRandom : JavaUtilRandom() {
    override fun impl(): Random = ThreadLocalRandom.current()
}
