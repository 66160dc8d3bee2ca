package sdk

import android.os.Build

object SdkInfo {
    /**
     * The API level the app runs on; null off Android, where Build is absent.
     */
    @JvmField
    val apiLevel: Int? = try {
        Build.VERSION.SDK_INT
    } catch (e: Throwable) {
        null
    }
}
