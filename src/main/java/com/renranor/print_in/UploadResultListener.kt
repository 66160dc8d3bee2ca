package com.renranor.print_in

class UploadResultListener(
    private val activity: NewPrintPageActivity
) : (Int) -> Unit {
    /**
     * The result value is not read; an empty action is posted to the UI thread.
     */
    override fun invoke(result: Int) {
        activity.runOnUiThread(::doNothing)
    }

    private fun doNothing() = Unit
}
