/*
 * Checks generated view bindings and list adapters under Robolectric, with a context wrapped in
 * the app theme Theme_Print_In. Each binding class is found by name through reflection and
 * inflated into a throwaway FrameLayout. bind() gets a partial tree to see which view it reports
 * as missing. The bound helper drives each adapter through create and bind by hand, and the
 * resulting row's texts, view types and click callback are checked.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.renranor.print_in.databinding.ItemAdSlideBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsAndAdaptersTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Print_In)
    private val parent = FrameLayout(context)

    @Test
    fun everyBindingInflatesItsLayout() {
        // Each name gets "Binding" appended; a name with no generated class makes Class.forName
        // throw and fails the test.
        val names = listOf("ActivityAuth", "ActivityHorigontalSlider", "ActivityLogin", "ActivityOtpVerify",
            "ActivityPaystationWebview", "ActivityPhoneLogin", "ActivityPreview", "ActivityPrintpage", "ActivitySelect",
            "ActivitySplash", "ActivityTest", "ActivityTest2", "DialogForceUpdate", "DialogPaperRunout", "DialogPrintSettings",
            "DialogPrinterOffline", "ItemAdSlide", "ItemDocument", "ItemDocumentCard", "ItemPagePreview",
            "ItemPreviewThumbnail", "ItemPreviewThumbnailLandscape", "LoadingOverlayLayout", "PopupBatchSuccess",
            "PopupPaymentConfirmation", "PopupUploadProgress")
        for (name in names) {
            val type = Class.forName("com.renranor.print_in.databinding.${name}Binding")
            // inflate is static, so invoke gets null as its receiver; false keeps the inflated
            // root out of parent.
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(context), parent, false)
            assertNotNull(name, type.getMethod("getRoot").invoke(binding))
        }
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // The tree holds only adImage, so bind reports adDescription as the first required view it
        // cannot find.
        val root = FrameLayout(context).apply { addView(ImageView(context).apply { id = R.id.adImage }) }
        val error = runCatching { ItemAdSlideBinding.bind(root) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.renranor.print_in:id/adDescription", error?.message)
    }

    /**
     * Runs create then bind for one position without a RecyclerView and returns the row view;
     * viewType must match what getItemViewType gives for that position.
     */
    private fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.bound(position: Int, viewType: Int = 0): View =
        onCreateViewHolder(parent, viewType).also { onBindViewHolder(it, position) }.itemView

    @Test
    fun adaptersBindTheirItems() {
        var clicked: AdSlide? = null
        val slide = AdSlide(R.drawable.ad_slide_2, "Fast", "Print in a minute")
        // The click lambda records the slide it receives, so clicking the row proves the adapter
        // passes its own item.
        val slideView = AdSliderAdapter(listOf(slide)) { clicked = it }.bound(0)
        assertEquals("Fast", slideView.findViewById<TextView>(R.id.adTitle).text)
        assertEquals("Print in a minute", slideView.findViewById<TextView>(R.id.adDescription).text)
        slideView.performClick()
        assertSame(slide, clicked)

        val page = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888)
        // The label uses the item's page number 3, not its list position 0.
        val pageView = PagePreviewAdapter(listOf(PagePreviewItem(page, 3))).bound(0)
        assertEquals("Page 3", pageView.findViewById<TextView>(R.id.pageNumberText).text)

        // In landscape the adapter reports view type 1, and row 1 is labelled one-based with the
        // orientation: "2 (Landscape)".
        val landscape = DocumentPreviewAdapter(listOf(page, page), listOf(0, 1), PrintSettings.Orientation.LANDSCAPE)
        assertEquals(1, landscape.getItemViewType(0))
        val thumb = landscape.bound(1, landscape.getItemViewType(1))
        assertEquals("2 (Landscape)", thumb.findViewById<TextView>(R.id.pageNumberText).text)
        // Portrait reports view type 0.
        assertEquals(0, DocumentPreviewAdapter(listOf(page), listOf(0), PrintSettings.Orientation.PORTRAIT).getItemViewType(0))
    }
}
