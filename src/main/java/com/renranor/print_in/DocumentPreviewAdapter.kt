/*
 * Shows rendered page bitmaps in a RecyclerView, each labelled with its one-based page number and
 * orientation. The adapter's single orientation value picks the view type, so every item shares
 * one layout. onCreateViewHolder inflates the portrait or landscape thumbnail layout for that
 * type, and onBindViewHolder fills the holder's image and label at each position.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/**
 * bitmaps and pageIndices are parallel lists: entry i of each describes the same item.
 */
class DocumentPreviewAdapter(
    private val bitmaps: List<Bitmap>,
    private val pageIndices: List<Int>,
    private val orientation: PrintSettings.Orientation
) : RecyclerView.Adapter<DocumentPreviewAdapter.PreviewViewHolder>() {

    companion object {
        private const val TYPE_PORTRAIT = 0
        private const val TYPE_LANDSCAPE = 1
    }

    /**
     * The type ignores position and depends only on the adapter's orientation, so portrait and
     * landscape holders are never mixed in one list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orientation == PrintSettings.Orientation.LANDSCAPE) TYPE_LANDSCAPE else TYPE_PORTRAIT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        // Any view type other than TYPE_LANDSCAPE gets the portrait layout.
        val layoutId = if (viewType == TYPE_LANDSCAPE) {
            R.layout.item_preview_thumbnail_landscape
        } else {
            R.layout.item_preview_thumbnail
        }
        // The view is not attached here because RecyclerView attaches it itself; passing parent
        // still applies the layout's XML layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return PreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val bitmap = bitmaps[position]
        // Item count comes from bitmaps, so a shorter pageIndices list throws here.
        val pageIndex = pageIndices[position]

        val imageView = holder.imageView
        imageView.setImageBitmap(bitmap)

        val orientationLabel = if (orientation == PrintSettings.Orientation.LANDSCAPE) "Landscape" else "Portrait"
        // Page indices are zero-based; index 0 shows "1 (Portrait)".
        val displayText = "${pageIndex + 1} ($orientationLabel)"
        holder.pageNumberText.text = displayText
    }

    override fun getItemCount() = bitmaps.size

    /**
     * Both child views are looked up once when the holder is created, so each bind reuses them
     * instead of searching again.
     */
    inner class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.previewImageView)
        val pageNumberText: MaterialTextView = view.findViewById(R.id.pageNumberText)
    }
}
