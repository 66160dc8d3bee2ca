package com.renranor.print_in

class UploadResultListener(
    private val activity: NewPrintPageActivity
) : (Int) -> Unit {
    /**
     * The progress value is not read; an empty action is posted to the UI thread.
     */
    override fun invoke(progress: Int) {
        activity.runOnUiThread(::doNothing)
    }

    private fun doNothing() = Unit
}
