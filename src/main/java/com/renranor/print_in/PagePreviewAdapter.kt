/*
 * Shows a fixed list of rendered page bitmaps in a RecyclerView, with one item_page_preview row
 * per PagePreviewItem. Each row gets the page image and a "Page N" label. Items are read by
 * position from the given list, so count and binding follow it directly.
 */
package com.renranor.print_in

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

class PagePreviewAdapter(
    private val pages: List<PagePreviewItem>
) : RecyclerView.Adapter<PagePreviewAdapter.PageViewHolder>() {

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pagePreviewImage: ImageView = itemView.findViewById(R.id.pagePreviewImage)
        val pageNumberText: MaterialTextView = itemView.findViewById(R.id.pageNumberText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_page_preview, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val item = pages[position]
        holder.pagePreviewImage.setImageBitmap(item.bitmap)
        // The label uses the item's own pageNumber, not its position: pageNumber 3 at position 0
        // shows "Page 3".
        holder.pageNumberText.text = "Page ${item.pageNumber}"
    }

    override fun getItemCount(): Int = pages.size
}
