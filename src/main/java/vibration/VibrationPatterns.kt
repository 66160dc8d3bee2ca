package vibration

import android.os.VibrationEffect

/**
 * One-shot effects of the same lengths as the pre-O fallbacks beside their callers.
 */
object VibrationPatterns {
    fun successEffect(): VibrationEffect =
        VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE)

    fun deleteEffect(): VibrationEffect =
        VibrationEffect.createOneShot(120, VibrationEffect.DEFAULT_AMPLITUDE)
}
