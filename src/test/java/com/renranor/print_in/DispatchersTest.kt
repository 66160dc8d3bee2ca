/*
 * Builds three dispatchers with the integers 0, 6 and 7 against live app objects and checks the
 * effect each leaves. The login one runs on a login screen with nothing entered, the document one
 * on a row of a laid-out list, and the success one with a plain lambda.
 */
package com.renranor.print_in

import android.net.Uri
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchersTest {
    @Test
    fun casesReachTheirStepsInTheRunningApp() {
        resetStandIns()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        LoginClickListener(login, 0).onClick(login.findViewById(R.id.loginButton))
        // With the phone field empty, the click leaves this error on its input layout.
        assertEquals("Phone number is required", login.findViewById<TextInputLayout>(R.id.phoneInputLayout).error)

        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Print_In)
        val document = DocumentItem(uri = Uri.parse("content://docs/a.pdf"), fileName = "a.pdf", fileType = DocumentItem.FileType.PDF, totalPages = 2)
        val changed = mutableListOf<Int>()
        val adapter = DocumentListAdapter(mutableListOf(document), { changed += it }, {}, {})
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Measuring and laying out make the RecyclerView create and bind row 0; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val holder = list.findViewHolderForAdapterPosition(0) as DocumentListAdapter.DocumentViewHolder
        // Clicking the colour chip switches the document from its default COLOR to
        // BLACK_AND_WHITE, relabels the chip "B&W" and reports position 0 to the change callback
        // once.
        DocumentClickListener(holder, adapter, 6).onClick(holder.colorModeChip)
        assertEquals(PrintSettings.ColorMode.BLACK_AND_WHITE, document.settings.colorMode)
        assertEquals("B&W", holder.colorModeChip.text)
        assertEquals(listOf(0), changed)

        var received: Any? = null
        // The lambda takes Any?, so the value handed to onSuccess must arrive unchanged.
        SuccessDispatcher({ value: Any? -> received = value }, 7).onSuccess("done")
        assertEquals("done", received)
    }
}
