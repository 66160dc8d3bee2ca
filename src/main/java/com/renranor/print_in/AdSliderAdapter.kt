/*
 * Shows a fixed list of AdSlide items in a RecyclerView, inflating item_ad_slide for each new
 * holder. RecyclerView calls onCreateViewHolder to build a holder and onBindViewHolder to fill it
 * by position, so the view lookups run once per holder while bind runs on every reuse.
 */
package com.renranor.print_in

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import coil.load

class AdSliderAdapter(
    private val slides: List<AdSlide>,
    val onSlideClick: (AdSlide) -> Unit
) : RecyclerView.Adapter<AdSliderAdapter.AdSlideViewHolder>() {

    override fun getItemCount() = slides.size

    override fun onBindViewHolder(holder: AdSlideViewHolder, position: Int) {
        holder.bind(slides[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdSlideViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ad_slide, parent, false)
        return AdSlideViewHolder(view)
    }

    /**
     * Declared inner so bind can reach the adapter's onSlideClick.
     */
    inner class AdSlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.adImage)
        private val titleView: TextView = itemView.findViewById(R.id.adTitle)
        private val descriptionView: TextView = itemView.findViewById(R.id.adDescription)

        /**
         * Every view and the click listener are set again on each call, so a reused holder keeps
         * nothing from its previous slide.
         */
        fun bind(slide: AdSlide) {
            titleView.text = slide.title
            descriptionView.text = slide.description

            // Choose between URL or drawable
            if (!slide.imageUrl.isNullOrEmpty()) {
                imageView.load(slide.imageUrl) {
                    placeholder(R.drawable.placeholder_ad)
                    error(R.drawable.placeholder_ad)
                }
            } else {
                // A reused holder's earlier load is cancelled, so it cannot replace this slide's
                // image. With neither source set, the image is emptied.
                imageView.clear()
                if (slide.drawableId != null) imageView.setImageResource(slide.drawableId)
                else imageView.setImageDrawable(null)
            }

            // Set click listener
            itemView.setOnClickListener { onSlideClick(slide) }
        }
    }
}
