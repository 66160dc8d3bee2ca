package com.renranor.print_in

data class PrintSettings(
    var pageSelection: PageSelection = PageSelection.ALL_PAGES,
    var customPageRange: String = "",
    var colorMode: ColorMode = ColorMode.COLOR,
    var duplexMode: DuplexMode = DuplexMode.SINGLE_SIDED,
    var copies: Int = 1,
    var paperSize: String = "A4",
    var orientation: Orientation = Orientation.PORTRAIT,
    var isDuplex: Boolean = false
) {

    private fun getActualOrientation(item: DocumentItem): String {
        val bitmap = item.previewBitmaps.firstOrNull()
        // The first preview bitmap's shape overrides the stored orientation; a square bitmap reads
        // as Portrait.
        return if (bitmap != null) {
            if (bitmap.width > bitmap.height) "Landscape" else "Portrait"
        } else {
            when (item.settings.orientation) {
                Orientation.PORTRAIT -> "Portrait"
                Orientation.LANDSCAPE -> "Landscape"
            }
        }
    }

    enum class PageSelection { ALL_PAGES, CUSTOM_PAGES }
    enum class ColorMode { COLOR, BLACK_AND_WHITE }
    enum class DuplexMode { SINGLE_SIDED, DOUBLE_SIDED }
    enum class Orientation { PORTRAIT, LANDSCAPE }

    // Counts pages in a range like "1,3,5-7", capped at maxPages; malformed input yields maxPages.
    private fun calculateCustomPages(range: String, maxPages: Int): Int {
        // An empty range selects every page.
        if (range.isEmpty()) return maxPages

        var count = 0
        try {
            val parts = range.split(",")
            for (part in parts) {
                val trimmed = part.trim()
                // Both sides of a dash must parse as numbers, so "5-" throws and falls to the
                // catch; a token without a dash must be a number too, and counts as one page.
                if (trimmed.contains("-")) {
                    val rangeParts = trimmed.split("-")
                    val start = rangeParts[0].trim().toInt()
                    val end = rangeParts[1].trim().toInt()
                    // Each span is capped before adding and the total is capped again; with
                    // maxPages 4, "1,3,5-7" sums 1+1+3=5 and returns 4. A reversed span such as
                    // "5-3" adds nothing.
                    val rangeCount = (end - start + 1).coerceIn(0, maxPages)
                    count += rangeCount
                } else {
                    trimmed.toInt()
                    count += 1
                }
            }
            return count.coerceAtMost(maxPages)
        } catch (e: Exception) {
            return maxPages
        }
    }

    fun getActualPageCount(pageCount: Int): Int {
        return when (pageSelection) {
            PageSelection.ALL_PAGES -> pageCount
            PageSelection.CUSTOM_PAGES -> calculateCustomPages(customPageRange, pageCount)
        }
    }
}
