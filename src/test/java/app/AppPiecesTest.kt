/*
 * Robolectric tests for two helpers: bounded draws from RandomBase.DEFAULT, and an
 * IntentSenderParcel's round trip through a Parcel and its CREATOR.
 */
package app

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import app.intent.IntentSenderParcel
import app.random.RandomBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPiecesTest {
    @Test
    fun defaultRandomDrawsInRangeBelowAndBits() {
        repeat(200) {
            // The upper bound is exclusive; -5 to Int.MAX_VALUE spans more values than an Int
            // holds, and the draw must still land at or above -5.
            assertTrue(RandomBase.DEFAULT.nextIntRange(1000, 10000) in 1000 until 10000)
            assertTrue(RandomBase.DEFAULT.nextIntRange(-5, Int.MAX_VALUE) >= -5)
            assertTrue(RandomBase.DEFAULT.nextIntRange(0, 8) in 0 until 8)
            assertTrue(RandomBase.DEFAULT.nextIntBelow(3) in 0 until 3)
            // Four bits give a value from 0 to 15.
            assertTrue(RandomBase.DEFAULT.nextBits(4) in 0 until 16)
        }
        // Asking for zero bits always yields 0.
        assertEquals(0, RandomBase.DEFAULT.nextBits(0))
        // An empty range, start equal to end, throws with this exact message.
        val error = runCatching { RandomBase.DEFAULT.nextIntRange(5, 5) }.exceptionOrNull()
        assertEquals("Random range is empty: [5, 5).", error?.message)
    }

    @Test
    fun intentSenderParcelReadsBackThroughCreator() {
        val sender = IntentSender(Binder())
        val parcel = Parcel.obtain()
        IntentSenderParcel(sender, Intent("print"), 3, 7).writeToParcel(parcel, 0)
        // Rewind to the start so the creator reads from where writeToParcel began.
        parcel.setDataPosition(0)
        val back = IntentSenderParcel.CREATOR.createFromParcel(parcel)
        assertEquals(sender, back.intentSender)
        assertEquals("print", back.intent?.action)
        assertEquals(3, back.flagsValues)
        assertEquals(7, back.flagsMask)
        parcel.recycle()
    }
}
