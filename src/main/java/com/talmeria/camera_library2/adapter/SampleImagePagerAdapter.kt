/*
 * Shows a list of bitmaps in a RecyclerView, one item per bitmap. setItem replaces the whole list
 * and tells the view to rebind every item, and onBindViewHolder then puts the bitmap at each
 * position into that item's image view.
 */
package com.talmeria.camera_library2.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.camera_library2.R

class SampleImagePagerAdapter : RecyclerView.Adapter<SampleImagePagerAdapter.SampleImagePagerViewHolder>() {
    /**
     * Starts empty, so the view shows no items until setItem is called.
     */
    private var list: List<Bitmap> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleImagePagerViewHolder {
        return SampleImagePagerViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SampleImagePagerViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun setItem(list: List<Bitmap>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    class SampleImagePagerViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
        /**
         * Inflates the item layout without attaching it, because the RecyclerView attaches item
         * views itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.smaple_image_pager_item, parent, false)
        )

        fun bind(imageBitmap: Bitmap) {
            (itemView.findViewById<AppCompatImageView>(R.id.offerImage))!!.setImageBitmap(imageBitmap)
        }
    }
}
