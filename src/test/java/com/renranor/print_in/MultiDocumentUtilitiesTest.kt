/*
 * Tests the pricing, validation, sorting, timing and summary helpers of MultiDocumentUtilities,
 * plus DocumentItem and PrintSettings page counting and orientation. Documents come from the doc
 * helper. Most cost checks use 5.0 per colour page and 2.0 per B&W page, so each expected number
 * can be worked by hand from pages, copies and colour mode.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.net.Uri
import com.renranor.print_in.MultiDocumentUtilities.SortCriteria
import com.renranor.print_in.MultiDocumentUtilities.ValidationResult
import com.renranor.print_in.PrintSettings.ColorMode
import com.renranor.print_in.PrintSettings.PageSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiDocumentUtilitiesTest {
    /**
     * Builds a PDF DocumentItem, unless type says otherwise, with a content URI named after the
     * file; only colour mode and copies are set, and all other settings keep PrintSettings
     * defaults.
     */
    private fun doc(name: String, pages: Int, color: ColorMode = ColorMode.COLOR, copies: Int = 1, type: DocumentItem.FileType = DocumentItem.FileType.PDF) =
        DocumentItem(uri = Uri.parse("content://docs/$name"), fileName = name, fileType = type, totalPages = pages,
            settings = PrintSettings(colorMode = color, copies = copies))

    @Test
    fun documentCostAndBatchStatistics() {
        val color = doc("a.pdf", 10, copies = 3)
        val bw = doc("b.pdf", 4, ColorMode.BLACK_AND_WHITE, copies = 2)
        // 10 colour pages × 5.0 × 3 copies = 150.0; 4 B&W pages × 2.0 × 2 copies = 16.0.
        assertEquals(150.0, MultiDocumentUtilities.calculateDocumentCost(color, 5.0, 2.0), 0.0)
        assertEquals(16.0, MultiDocumentUtilities.calculateDocumentCost(bw, 5.0, 2.0), 0.0)
        val stats = MultiDocumentUtilities.calculateBatchStatistics(listOf(color, bw), 5.0, 2.0)
        // Expected values: 2 documents, 10+4 pages, 3+2 copies, 10×3 colour and 4×2 B&W printed
        // pages, and 150+16 in cost.
        assertEquals(MultiDocumentUtilities.BatchStatistics(2, 14, 5, 30, 8, 166.0), stats)
    }

    @Test
    fun applySettingsToAllGivesEachDocumentItsOwnCopy() {
        val docs = listOf(doc("a.pdf", 1), doc("b.pdf", 2))
        val settings = PrintSettings(colorMode = ColorMode.BLACK_AND_WHITE, copies = 4)
        MultiDocumentUtilities.applySettingsToAll(docs, settings)
        // Changing one document's copies after the apply must not reach the other, so each must
        // hold a separate PrintSettings.
        docs[0].settings.copies = 9
        assertEquals(4, docs[1].settings.copies)
        assertEquals(ColorMode.BLACK_AND_WHITE, docs[1].settings.colorMode)
    }

    @Test
    fun validationRejectsEmptyTooManyAndEmptyRanges() {
        assertEquals(ValidationResult.Error("No documents selected"), MultiDocumentUtilities.validateDocuments(emptyList()))
        // 21 documents exceed the limit; exactly 20 pass below.
        assertEquals(ValidationResult.Error("Maximum 20 documents allowed per job"),
            MultiDocumentUtilities.validateDocuments(List(21) { doc("$it.pdf", 1) }))
        // A custom range on a zero-page document is rejected, and the error names the file.
        val zeroPages = doc("z.pdf", 0).apply { settings.pageSelection = PageSelection.CUSTOM_PAGES; settings.customPageRange = "1-2" }
        assertEquals(ValidationResult.Error("Invalid page range in z.pdf"), MultiDocumentUtilities.validateDocuments(listOf(zeroPages)))
        assertEquals(ValidationResult.Success, MultiDocumentUtilities.validateDocuments(List(20) { doc("$it.pdf", 1) }))
    }

    @Test
    fun printSummaryShowsDiscountOnlyWithAPromo() {
        val docs = listOf(doc("a.pdf", 2), doc("b.pdf", 3, ColorMode.BLACK_AND_WHITE))
        val stats = MultiDocumentUtilities.calculateBatchStatistics(docs, 5.0, 2.0)
        val plain = MultiDocumentUtilities.generatePrintSummary(docs, stats, 16.0, 0.0, null)
        // With no promo only a subtotal shows: 2 colour pages × 5.0 + 3 B&W pages × 2.0 = 16.00.
        assertTrue(plain.contains("Color Pages: 2") && plain.contains("B&W Pages: 3") && plain.contains("Subtotal: ৳16.00"))
        assertFalse(plain.contains("Total:"))
        // With a code, the discount line names it and a Total line follows.
        val promo = MultiDocumentUtilities.generatePrintSummary(docs, stats, 12.0, 4.0, "SAVE")
        assertTrue(promo.contains("Discount (SAVE): -৳4.00") && promo.contains("Total: ৳12.00"))
    }

    @Test
    fun expandAllSortDuplicatesAndMinimumOrder() {
        // Costs at 5.0 and 2.0 are 25.0, 5.0, 6.0 and 10.0; the image is priced with the same two
        // rates because calculateDocumentCost takes only those.
        val docs = mutableListOf(doc("b.pdf", 5), doc("a.png", 1, type = DocumentItem.FileType.IMAGE), doc("c.pdf", 3, ColorMode.BLACK_AND_WHITE), doc("a.png", 2))
        MultiDocumentUtilities.toggleAllDocuments(docs, true)
        assertTrue(docs.all { it.isExpanded })
        MultiDocumentUtilities.sortDocuments(docs, SortCriteria.NAME_DESC)
        assertEquals(listOf("c.pdf", "b.pdf", "a.png", "a.png"), docs.map { it.fileName })
        MultiDocumentUtilities.sortDocuments(docs, SortCriteria.COST_ASC)
        assertEquals(listOf(5.0, 6.0, 10.0, 25.0), docs.map { MultiDocumentUtilities.calculateDocumentCost(it, 5.0, 2.0) })
        // TYPE puts the one IMAGE document after the PDFs.
        MultiDocumentUtilities.sortDocuments(docs, SortCriteria.TYPE)
        assertEquals(DocumentItem.FileType.IMAGE, docs.last().fileType)
        // A repeated name is reported once.
        assertEquals(listOf("a.png"), MultiDocumentUtilities.findDuplicates(docs))
        // The minimum of 10.0 is inclusive.
        assertTrue(MultiDocumentUtilities.checkMinimumOrder(10.0))
        assertFalse(MultiDocumentUtilities.checkMinimumOrder(9.99))
    }

    @Test
    fun processingTimeAndItsFormat() {
        val docs = listOf(doc("a.pdf", 2, copies = 2), doc("b.pdf", 4, ColorMode.BLACK_AND_WHITE))
        assertEquals(60 + 120 + 60, MultiDocumentUtilities.estimateProcessingTime(docs))
        // 3725 seconds is 62 min 5 s, shown as "1 hr 2 min" with the seconds dropped; 240 gives "4
        // min", and anything under 60 gives "< 1 min".
        assertEquals("1 hr 2 min", MultiDocumentUtilities.formatProcessingTime(3725))
        assertEquals("4 min", MultiDocumentUtilities.formatProcessingTime(240))
        assertEquals("< 1 min", MultiDocumentUtilities.formatProcessingTime(59))
        // Ids are BATCH_, digits, then a four-digit number from 1000 to 9999.
        assertTrue(Regex("BATCH_\\d+_[1-9]\\d{3}").matches(MultiDocumentUtilities.generateBatchId()))
    }

    @Test
    fun costBreakdownAndSettingsSummary() {
        val item = doc("a.pdf", 5, copies = 2).apply { settings.pageSelection = PageSelection.CUSTOM_PAGES; settings.customPageRange = "1-3" }
        // Range 1-3 gives 3 pages; 3 × 2.0 = 6.0, × 2 copies = 12.0; the 1.0 B&W rate is not used
        // for a colour document.
        assertEquals(CostBreakdown(pricePerPage = 2.0, pageCount = 3, subtotal = 6.0, copies = 2, total = 12.0), item.getCostBreakdown(2.0, 1.0))
        assertEquals("3 pages • 2 copies • Color • Portrait", item.getSettingsSummary())
        item.settings.colorMode = ColorMode.BLACK_AND_WHITE
        item.settings.copies = 1
        // One copy is written as "1 copy", and black and white as "B&W".
        assertEquals("3 pages • 1 copy • B&W • Portrait", item.getSettingsSummary())
    }

    @Test
    fun actualPageCountForAllCustomAndMalformedRanges() {
        val settings = PrintSettings()
        // ALL pages returns the given total.
        assertEquals(7, settings.getActualPageCount(7))
        settings.pageSelection = PageSelection.CUSTOM_PAGES
        settings.customPageRange = "1,3,5-6"
        // 1, 3 and 5-6 count 1+1+2 = 4 pages.
        assertEquals(4, settings.getActualPageCount(10))
        settings.customPageRange = "1,3,5-7"
        // 1+1+3 = 5 exceeds the document's 4 pages, and the count comes back as 4.
        assertEquals(4, settings.getActualPageCount(4))
        settings.customPageRange = "2-x"
        // A range that does not parse falls back to all 9 pages.
        assertEquals(9, settings.getActualPageCount(9))
    }

    @Test
    fun orientationFollowsTheFirstPreviewPage() {
        // 20×10 is wider than tall; a square counts as portrait.
        val wide = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        val square = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        val item = doc("a.pdf", 1)
        assertEquals(PrintSettings.Orientation.PORTRAIT, getDocumentOrientation(item))
        item.previewBitmaps = listOf(wide)
        assertEquals(PrintSettings.Orientation.LANDSCAPE, getDocumentOrientation(item))
        // Only the first bitmap decides, so a square first gives PORTRAIT despite the wide page
        // after it.
        item.previewBitmaps = listOf(square, wide)
        assertEquals(PrintSettings.Orientation.PORTRAIT, getDocumentOrientation(item))
        // A copy made with a wide first preview already reports LANDSCAPE in its settings.
        assertEquals(PrintSettings.Orientation.LANDSCAPE, item.copy(previewBitmaps = listOf(wide)).settings.orientation)
    }
}
