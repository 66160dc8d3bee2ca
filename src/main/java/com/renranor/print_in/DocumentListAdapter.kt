/*
 * Binds a list of print documents to editable cards in a RecyclerView. Each card shows the file
 * name, chips for pages, colour and copies, setting selectors, a cost and a sideways strip of page
 * previews. onBindViewHolder fills a card from its DocumentItem and wires the card's controls to
 * the companion-object handlers. Those handlers read the holder's current adapter position, change
 * that document's settings in place, update only the affected views and then call
 * onSettingsChanged. The custom page range field follows the same path through a TextWatcher, kept
 * in the field's tag and in textWatchers so it can be detached. updatePreview and parsePageRange
 * turn the settings into the pages to preview, shown in grayscale when black and white is chosen.
 */
package com.renranor.print_in

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Each card edits its DocumentItem's settings in place and then reports the position through
 * onSettingsChanged. The list passed in is mutated directly by addDocument, removeDocument and
 * clearDocuments.
 */
class DocumentListAdapter(
    private val documents: MutableList<DocumentItem>,
    internal val onSettingsChanged: (Int) -> Unit,
    private val onRemoveClick: (Int) -> Unit,
    private val onSettingsButtonClick: (Int) -> Unit,
) : RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>() {

    /**
     * Watchers are keyed by the adapter position at bind time, so a card can detach its watcher
     * before it is removed. A rebound holder detaches the one its field holds in its tag.
     */
    private val textWatchers = mutableMapOf<Int, TextWatcher>()
    /**
     * Read on each bind. setDuplexAvailable only changes this flag, so cards already on screen
     * keep their duplex visibility until they are bound again.
     */
    private var isDuplexAvailable = false

    /**
     * Looks up the card's views once, when the holder is created, so binds and toggle handlers can
     * reach them without searching again. The duplex views are the exception: they are found by id
     * each time they are used.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fileTypeIcon: ImageView = itemView.findViewById(R.id.fileTypeIcon)
        val fileNameText: MaterialTextView = itemView.findViewById(R.id.fileNameText)
        val pageCountChip: Chip = itemView.findViewById(R.id.pageCountChip)
        val colorModeChip: Chip = itemView.findViewById(R.id.colorModeChip)
        val copiesChip: Chip = itemView.findViewById(R.id.copiesChip)
        val deleteButton: MaterialButton = itemView.findViewById(R.id.deleteButton)
        val settingsButton: MaterialCardView = itemView.findViewById(R.id.settingsButton)

        val pageRangeSelector: View = itemView.findViewById(R.id.pageRangeSelector)
        val selectedPageRangeText: MaterialTextView = itemView.findViewById(R.id.selectedPageRangeText)
        val colorModeSelector: View = itemView.findViewById(R.id.colorModeSelector)
        val selectedColorModeText: MaterialTextView = itemView.findViewById(R.id.selectedColorModeText)
        val orientationSelector: View = itemView.findViewById(R.id.orientationSelector)
        val selectedOrientationText: MaterialTextView = itemView.findViewById(R.id.selectedOrientationText)
        val decrementCopies: MaterialButton = itemView.findViewById(R.id.decrementCopies)
        val incrementCopies: MaterialButton = itemView.findViewById(R.id.incrementCopies)
        val copiesText: MaterialTextView = itemView.findViewById(R.id.copiesText)
        val customPagesLayout: TextInputLayout = itemView.findViewById(R.id.customPagesLayout)
        val customPagesInput: TextInputEditText = itemView.findViewById(R.id.customPagesInput)
        val customPagesSection: LinearLayout = itemView.findViewById(R.id.customPagesSection)
        val previewRecyclerView: RecyclerView = itemView.findViewById(R.id.previewRecyclerView)
        val documentCostText: MaterialTextView = itemView.findViewById(R.id.documentCostText)

        init {
            // The layout manager is set once here. updatePreview swaps in a new preview adapter
            // whenever there are pages to show.
            previewRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_document_card, parent, false)
        return DocumentViewHolder(view)
    }

    /**
     * Rebuilds the card entirely from documents[position], so a recycled holder shows nothing from
     * its previous item. Listeners are set again on each bind. They capture the holder, not
     * position, so they still point at the right item after insertions or removals shift the list.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        // Fetched with a nullable findViewById, so a layout without the duplex views simply skips
        // the duplex parts.
        val duplexSelector = holder.itemView.findViewById<MaterialCardView>(R.id.duplexModeSelector)
        duplexSelector?.visibility = if (isDuplexAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isDuplexAvailable) {
            holder.itemView.findViewById<MaterialTextView>(R.id.selectedDuplexModeText)?.apply {
                text = when (document.settings.duplexMode) {
                    PrintSettings.DuplexMode.SINGLE_SIDED -> "Single Side"
                    PrintSettings.DuplexMode.DOUBLE_SIDED -> "Both Sides"
                }
            }
        }

        // Set file type icon
        when (document.fileType) {
            DocumentItem.FileType.PDF -> holder.fileTypeIcon.setImageResource(R.drawable.ic_document)
            DocumentItem.FileType.IMAGE -> holder.fileTypeIcon.setImageResource(R.drawable.ic_image)
            else -> holder.fileTypeIcon.setImageResource(R.drawable.ic_file)
        }

        // Set file name
        holder.fileNameText.text = document.fileName

        // Update page count chip
        val actualPages = document.settings.getActualPageCount(document.totalPages)
        // For custom pages the chip shows the count from getActualPageCount out of the total, e.g.
        // "3 of 10 pages". Otherwise it shows the count alone with singular or plural, e.g. "1
        // page" or "10 pages".
        holder.pageCountChip.text = if (document.settings.pageSelection == PrintSettings.PageSelection.CUSTOM_PAGES) {
            "$actualPages of ${document.totalPages} pages"
        } else {
            "$actualPages ${if (actualPages == 1) "page" else "pages"}"
        }

        // Update color mode chip
        holder.colorModeChip.text = when (document.settings.colorMode) {
            PrintSettings.ColorMode.COLOR -> "Color"
            PrintSettings.ColorMode.BLACK_AND_WHITE -> "B&W"
        }

        // Update copies chip
        holder.copiesChip.text = "×${document.settings.copies}"

        // Update selected text values
        holder.selectedPageRangeText.text = when (document.settings.pageSelection) {
            PrintSettings.PageSelection.ALL_PAGES -> "All Pages"
            PrintSettings.PageSelection.CUSTOM_PAGES -> "Custom"
        }

        // Show/hide custom pages section based on selection
        val isCustomPages = document.settings.pageSelection == PrintSettings.PageSelection.CUSTOM_PAGES
        holder.customPagesSection.visibility = if (isCustomPages) View.VISIBLE else View.GONE

        // Update custom pages input
        if (holder.customPagesInput.text.toString() != document.settings.customPageRange) {
            holder.customPagesInput.setText(document.settings.customPageRange)
            holder.customPagesInput.setSelection(document.settings.customPageRange.length)
        }

        holder.selectedColorModeText.text = when (document.settings.colorMode) {
            PrintSettings.ColorMode.COLOR -> "Color"
            PrintSettings.ColorMode.BLACK_AND_WHITE -> "B&W"
        }

        holder.selectedOrientationText.text = when (document.settings.orientation) {
            PrintSettings.Orientation.PORTRAIT -> "Portrait"
            PrintSettings.Orientation.LANDSCAPE -> "Landscape"
        }

        // Update copies text
        holder.copiesText.text = document.settings.copies.toString()

        // Set up listeners
        holder.pageRangeSelector.setOnClickListener { togglePageRange(holder, this) }
        holder.colorModeSelector.setOnClickListener { toggleColorMode(holder, this) }
        holder.orientationSelector.setOnClickListener { toggleOrientation(holder, this) }
        if (isDuplexAvailable) duplexSelector?.setOnClickListener { toggleDuplexMode(holder, this) }
        holder.incrementCopies.setOnClickListener { incrementCopies(holder, this) }
        holder.decrementCopies.setOnClickListener { decrementCopies(holder, this) }

        // Runs after the text has been set above, so the new watcher does not see this bind's own
        // setText.
        setupCustomPagesInput(holder, position, document)

        // Tapping the card outside the field takes focus and the keyboard away from the page range
        // field.
        holder.itemView.setOnClickListener {
            hideKeyboardIfFocused(holder, this)
        }

        // The preview is rebuilt on every bind, including rebinds caused by notifyItemChanged, so
        // black-and-white pages are converted again each time.
        updatePreview(holder, document)
        // Shows two decimals after the taka sign, e.g. a cost of 12.5 appears as ৳12.50. format
        // uses the default locale.
        holder.documentCostText.text = "৳%.2f".format(document.calculatedCost)
        // Set up delete button
        holder.deleteButton.setOnClickListener {
            removeCard(holder, this)
        }
        // Reports the position at click time rather than the position bound here.
        holder.settingsButton.setOnClickListener { onSettingsButtonClick(holder.adapterPosition) }
    }

    /**
     * Picks the pages to preview from the settings and takes their bitmaps by zero-based index. It
     * then hands the bitmaps and the page indices to DocumentPreviewAdapter.
     */
    private fun updatePreview(holder: DocumentViewHolder, document: DocumentItem) {
        if (document.previewBitmaps.isNotEmpty()) {
            val selectedPages = when (document.settings.pageSelection) {
                PrintSettings.PageSelection.ALL_PAGES -> (0 until document.totalPages).toList()
                // parsePageRange returns sorted, distinct, in-range indices, so previews follow
                // page order whatever order the user typed.
                PrintSettings.PageSelection.CUSTOM_PAGES -> parsePageRange(
                    document.settings.customPageRange,
                    document.totalPages
                )
            }
            // getOrNull skips indices that have no preview bitmap instead of throwing.
            val processedBitmaps = selectedPages.mapNotNull { pageIndex ->
                document.previewBitmaps.getOrNull(pageIndex)?.let { bitmap ->
                    // Apply black and white filter if needed
                    if (document.settings.colorMode == PrintSettings.ColorMode.BLACK_AND_WHITE) {
                        convertToBlackAndWhite(bitmap)
                    } else {
                        bitmap
                    }
                }
            }

            // When no selected page has a bitmap, the strip is hidden rather than left showing an
            // old adapter. For example, "11-12" on a 10-page document parses to an empty list.
            if (processedBitmaps.isNotEmpty()) {
                // Create adapter with original page indices
                val previewAdapter = DocumentPreviewAdapter(
                    processedBitmaps, 
                    selectedPages, 
                    document.settings.orientation
                )

                holder.previewRecyclerView.adapter = previewAdapter
                holder.previewRecyclerView.visibility = View.VISIBLE
            } else {
                holder.previewRecyclerView.visibility = View.GONE
            }
        } else {
            holder.previewRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap of the same size through a zero-saturation
     * colour matrix, giving a grayscale copy. The source bitmap is untouched, so switching back to
     * colour still has the stored original.
     */
    private fun convertToBlackAndWhite(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val bwBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        
        val canvas = Canvas(bwBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f) // Set saturation to 0 for black and white
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        paint.colorFilter = colorFilter
        
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bwBitmap
    }

    /**
     * Compares the first preview's width and height: wider than tall counts as landscape. A square
     * page, e.g. 600 by 600, counts as portrait, and so does a document with no previews.
     */
    private fun detectOriginalOrientation(document: DocumentItem): PrintSettings.Orientation {
        val firstPageBitmap = document.previewBitmaps.firstOrNull()
        if (firstPageBitmap != null) {
            return if (firstPageBitmap.width > firstPageBitmap.height) {
                PrintSettings.Orientation.LANDSCAPE
            } else {
                PrintSettings.Orientation.PORTRAIT
            }
        }
        return PrintSettings.Orientation.PORTRAIT
    }

    /**
     * The handlers share one pattern. Each reads holder.adapterPosition at call time and does
     * nothing when it is NO_POSITION, meaning the holder is no longer tied to an item. Otherwise
     * it changes the document's settings in place, updates just the views the change touches and
     * reports the position through onSettingsChanged. They take the adapter as a parameter because
     * companion members have no adapter instance of their own.
     */
    companion object {
        fun togglePageRange(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                
                // Toggle between ALL_PAGES and CUSTOM_PAGES
                if (document.settings.pageSelection == PrintSettings.PageSelection.ALL_PAGES) {
                    document.settings.pageSelection = PrintSettings.PageSelection.CUSTOM_PAGES
                    // When changing to CUSTOM_PAGES, initialize with full range
                    if (document.settings.customPageRange.isEmpty()) {
                        // A first switch to custom fills in the whole document, e.g. "1-10" for 10
                        // pages, so the page count does not drop. A range that is already set is
                        // kept.
                        document.settings.customPageRange = "1-${document.totalPages}"
                    }
                } else {
                    // When changing to ALL_PAGES, reset custom range
                    document.settings.pageSelection = PrintSettings.PageSelection.ALL_PAGES
                    // The field's text is not cleared here. The next bind sees it differ from the
                    // empty range and clears it.
                    document.settings.customPageRange = ""
                }
                
                // Update UI
                val isCustomPages = document.settings.pageSelection == PrintSettings.PageSelection.CUSTOM_PAGES
                holder.selectedPageRangeText.text = if (isCustomPages) "Custom" else "All Pages"
                
                // Show/hide custom pages section
                holder.customPagesSection.visibility = if (isCustomPages) View.VISIBLE else View.GONE
                
                // Update page count chip
                val actualPages = document.settings.getActualPageCount(document.totalPages)
                holder.pageCountChip.text = if (isCustomPages) {
                    "$actualPages of ${document.totalPages} pages"
                } else {
                    "$actualPages ${if (actualPages == 1) "page" else "pages"}"
                }
                
                adapter.onSettingsChanged(pos)
            }
        }

        fun toggleColorMode(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                document.settings.colorMode =
                    if (document.settings.colorMode == PrintSettings.ColorMode.COLOR)
                        PrintSettings.ColorMode.BLACK_AND_WHITE
                    else
                        PrintSettings.ColorMode.COLOR
                holder.colorModeChip.text = when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> "Color"
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> "B&W"
                }
                // Copies the chip's text so both colour labels always match.
                holder.selectedColorModeText.text = holder.colorModeChip.text
                adapter.onSettingsChanged(pos)
            }
        }

        fun toggleOrientation(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                document.settings.orientation =
                    if (document.settings.orientation == PrintSettings.Orientation.PORTRAIT)
                        PrintSettings.Orientation.LANDSCAPE
                    else
                        PrintSettings.Orientation.PORTRAIT
                holder.selectedOrientationText.text = when (document.settings.orientation) {
                    PrintSettings.Orientation.PORTRAIT -> "Portrait"
                    PrintSettings.Orientation.LANDSCAPE -> "Landscape"
                }
                adapter.onSettingsChanged(pos)
            }
        }

        fun toggleDuplexMode(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                document.settings.duplexMode =
                    if (document.settings.duplexMode == PrintSettings.DuplexMode.SINGLE_SIDED)
                        PrintSettings.DuplexMode.DOUBLE_SIDED
                    else
                        PrintSettings.DuplexMode.SINGLE_SIDED
                holder.itemView.findViewById<MaterialTextView>(R.id.selectedDuplexModeText)?.apply {
                    text = when (document.settings.duplexMode) {
                        PrintSettings.DuplexMode.SINGLE_SIDED -> "Single Side"
                        PrintSettings.DuplexMode.DOUBLE_SIDED -> "Both Sides"
                    }
                }
                adapter.onSettingsChanged(pos)
            }
        }

        fun incrementCopies(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                // Copies are capped at 99. A tap at the cap changes nothing and does not call
                // onSettingsChanged.
                if (document.settings.copies < 99) {
                    document.settings.copies++
                    holder.copiesText.text = document.settings.copies.toString()
                    holder.copiesChip.text = "×${document.settings.copies}"
                    adapter.onSettingsChanged(pos)
                }
            }
        }

        fun decrementCopies(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val document = adapter.documents[pos]
                // The floor is one copy. A tap at 1 is ignored, with no callback.
                if (document.settings.copies > 1) {
                    document.settings.copies--
                    holder.copiesText.text = document.settings.copies.toString()
                    holder.copiesChip.text = "×${document.settings.copies}"
                    adapter.onSettingsChanged(pos)
                }
            }
        }

        /**
         * Acts only when the range field has focus, so otherwise tapping the card leaves focus and
         * keyboard alone.
         */
        fun hideKeyboardIfFocused(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            if (holder.customPagesInput.hasFocus()) {
                adapter.hideKeyboard(holder.customPagesInput, holder.itemView.context)
            }
        }

        /**
         * Drops the watcher stored under this position and detaches it from the field before
         * onRemoveClick, so the field stops writing into the list. Removing the item itself is
         * left to the callback.
         */
        fun removeCard(holder: DocumentViewHolder, adapter: DocumentListAdapter) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Remove text watcher before removing item
                adapter.textWatchers.remove(position)?.let {
                    holder.customPagesInput.removeTextChangedListener(it)
                }
                adapter.onRemoveClick(position)
            }
        }

        /**
         * Treats both Done and Next as ending the entry: the keyboard is hidden and true is
         * returned, so the default action does not run. Any other action returns false and gets
         * default handling.
         */
        fun handleCustomPagesEditorAction(
            adapter: DocumentListAdapter,
            holder: DocumentViewHolder,
                                                  textView: TextView?,
                                                  actionId: Int,
                                                  event: KeyEvent?,
                                                  ): Boolean {
            return when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    adapter.hideKeyboard(holder.customPagesInput, holder.itemView.context)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Clearing focus first makes hasFocus false afterwards, so hideKeyboardIfFocused will not act
     * again for this field.
     */
    private fun hideKeyboard(view: View, context: Context) {
        view.clearFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Turns text such as "1-3, 5" into sorted, distinct, zero-based indices within 0 until
     * totalPages. For 10 pages, "1-3" adds 0, 1 and 2 and "5" adds 4, giving [0, 1, 2, 4]. Pages
     * past the end are dropped, so "12" alone yields an empty list. An empty string, or any part
     * that fails to parse such as "a" or "1-", returns every page instead.
     */
    private fun parsePageRange(pageRange: String, totalPages: Int): List<Int> {
        if (pageRange.isEmpty()) return (0 until totalPages).toList()

        val pages = mutableListOf<Int>()
        try {
            // Parts are separated by commas, and each is either a single page or an inclusive
            // range. Spaces around parts and around numbers are trimmed.
            pageRange.split(",").forEach { range ->
                val trimmedRange = range.trim()
                if (trimmedRange.contains("-")) {
                    val (start, end) = trimmedRange.split("-")
                    val startPage = start.trim().toInt() - 1
                    val endPage = end.trim().toInt() - 1
                    // A reversed range such as "5-3" is an empty loop and adds nothing. The loop
                    // stops at the last page, however large the end.
                    for (i in startPage..minOf(endPage, totalPages - 1)) {
                        // Guards the lower end: "0-2" starts at index -1, which is skipped, while
                        // 0 and 1 are still added.
                        if (i in 0 until totalPages) {
                            pages.add(i)
                        }
                    }
                } else {
                    val page = trimmedRange.toInt() - 1
                    if (page in 0 until totalPages) {
                        pages.add(page)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Pages already taken from earlier valid parts are discarded, so "1-3,x" previews
            // every page rather than pages 1 to 3.
            return (0 until totalPages).toList()
        }

        // distinct removes overlaps such as "1-3,2", and sorted restores page order for input such
        // as "5,1".
        return pages.distinct().sorted()
    }

    /**
     * Attaches a new watcher for this document on each bind. The old watcher is read from the
     * field's tag, not from textWatchers, because the holder may last have been bound at another
     * position whose map entry would not find it.
     */
    private fun setupCustomPagesInput(
        holder: DocumentViewHolder,
        position: Int,
        document: DocumentItem
    ) {
        // Remove existing text watcher, whichever position the holder was bound to before
        (holder.customPagesInput.tag as? TextWatcher)?.let {
            holder.customPagesInput.removeTextChangedListener(it)
        }

        // Reads the position when the text changes, so it writes into whichever document the
        // holder shows now. Text equal to the stored range after trimming is ignored, which also
        // filters out the echo of the bind's setText.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val doc = documents[pos]
                    // Only update if the text has actually changed
                    val newRange = s.toString().trim()
                    if (newRange != doc.settings.customPageRange) {
                        doc.settings.customPageRange = newRange
                        
                        // If empty, switch to ALL_PAGES
                        if (newRange.isEmpty()) {
                            holder.selectedPageRangeText.text = "All Pages"
                            doc.settings.pageSelection = PrintSettings.PageSelection.ALL_PAGES
                        } else {
                            holder.selectedPageRangeText.text = "Custom"
                            doc.settings.pageSelection = PrintSettings.PageSelection.CUSTOM_PAGES
                        }
                        
                        // Update page count chip immediately
                        val actualPages = doc.settings.getActualPageCount(doc.totalPages)
                        // Uses the same wording as onBindViewHolder, e.g. "2 of 10 pages" once
                        // "1-2" is typed.
                        holder.pageCountChip.text = if (newRange.isNotEmpty()) {
                            "$actualPages of ${doc.totalPages} pages"
                        } else {
                            "$actualPages ${if (actualPages == 1) "page" else "pages"}"
                        }
                        
                        // Fires on every edit that changes the stored range, so the callback can
                        // run once per keystroke.
                        onSettingsChanged(pos)
                    }
                }
            }
        }

        holder.customPagesInput.addTextChangedListener(textWatcher)
        // The tag lets this holder's next bind detach this watcher. The map entry is what
        // removeCard, removeDocument and clearDocuments drop.
        holder.customPagesInput.tag = textWatcher
        textWatchers[position] = textWatcher

        // Hide keyboard on DONE/NEXT action
        holder.customPagesInput.setOnEditorActionListener { v, actionId, event ->
            handleCustomPagesEditorAction(this, holder, v, actionId, event)
        }
    }

    fun addDocument(document: DocumentItem) {
        detectOriginalOrientation(document)
        // Appends at the end and notifies only that slot, so existing cards are not rebound.
        documents.add(document)
        notifyItemInserted(documents.size - 1)
    }

    fun removeDocument(position: Int) {
        // Positions outside the list are ignored. After notifyItemRemoved, the range change
        // rebinds the cards from this position on against their shifted items.
        if (position >= 0 && position < documents.size) {
            // Remove text watcher
            textWatchers.remove(position)
            
            // Remove document and notify adapter of all affected items
            documents.removeAt(position)
            notifyItemRemoved(position)
            
            // Update positions after removal
            notifyItemRangeChanged(position, documents.size)
        }
    }

    fun updateDocument(position: Int, document: DocumentItem) {
        // Replaces the item object itself and rebinds just that card. Out-of-range positions are
        // ignored.
        if (position >= 0 && position < documents.size) {
            documents[position] = document
            notifyItemChanged(position)
        }
    }

    /**
     * Returns a new list holding the same DocumentItem objects, so settings changed later still
     * show through it.
     */
    fun getDocuments(): List<DocumentItem> = documents.toList()

    fun clearDocuments() {
        // The size is taken before clearing so notifyItemRangeRemoved covers every removed item,
        // e.g. 4 items gives positions 0 to 3. An empty list notifies a range of zero.
        val size = documents.size
        textWatchers.clear()
        documents.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int = documents.size

    fun updateDocumentCost(pos: Int, cost: Double) {
        // Stores the cost on the item and rebinds its card so documentCostText shows it. The
        // rebind also rebuilds the preview.
        if (pos >= 0 && pos < documents.size) {
            documents[pos].calculatedCost = cost
            notifyItemChanged(pos)
        }
    }

    fun setDuplexAvailable(available: Boolean) {
        isDuplexAvailable = available
    }
}
