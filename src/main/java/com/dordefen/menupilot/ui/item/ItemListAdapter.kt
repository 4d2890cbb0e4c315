/*
 * Binds a list of LabelProvider entries to grid cards. Each card shows the entry's title, a left
 * icon and an optional heart button. The icon is either a plain colour swatch or an image that
 * Glide loads from imageBaseUrl plus the entry's subtitle. The owner fills the public items list
 * through submitList, through clearItems or directly, and then calls a notify method.
 * onBindViewHolder reads that list by position and sends heart taps to mListener.
 */
package com.dordefen.menupilot.ui.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping
import com.dordefen.setSafeOnClickListener
import app.databinding.CardItemViews
import ui2.LabelProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ItemListAdapter(
    private val imageBaseUrl: String,
    private val defaultColor: String?,
    internal val mListener: ItemActionListener,
    private val useItemColor: Boolean,
    private val hideFavouriteButton: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the listener and the useItemColor flag next to the binding, so the bind code can read
     * them from the holder alone.
     */
    class ItemViewHolder(
        val binding: CardItemViews,
        val mListener: ItemActionListener,
        val useItemColor: Boolean
    ) : RecyclerView.ViewHolder(binding.card)

    /**
     * Public and mutable. Editing it directly does not refresh the list, so the caller must follow
     * each edit with a notify call.
     */
    @JvmField val items: ArrayList<LabelProvider> = ArrayList()


    /**
     * Every view type gets the same layout and holder. attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_viewholder, parent, false)
        val binding: CardItemViews = CardItemViews.bind(view)
        return ItemViewHolder(binding, mListener, useItemColor)
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val item = items[position]
        // With no defaultColor the swatch becomes "#00000000", which parseColor reads as ARGB with
        // alpha 0, so the swatch is fully transparent.
        val color = defaultColor ?: "#00000000"
        val baseUrl = imageBaseUrl
        viewHolder.binding.label.text = item.title

        // An empty or null subtitle means the entry has no image, so a colour swatch is drawn.
        // Otherwise the subtitle is used as the image path.
        if (item.subtitle.isNullOrEmpty()) {
            // The iconLeft background must be a GradientDrawable, or this cast throws.
            val background: GradientDrawable =
                viewHolder.binding.iconLeft.background as GradientDrawable
            if (viewHolder.useItemColor) {
                // When useItemColor is true, every entry without a subtitle must be an
                // ItemCategoryColorMapping, or this cast throws ClassCastException.
                val itemColor: String? = (item as ItemCategoryColorMapping).color
                if (itemColor != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as a colour name it does not know.
                    background.setColor(Color.parseColor(itemColor))
                } else {
                    background.setColor(Color.BLACK)
                }

            } else {
                background.setColor(Color.parseColor(color))
            }

            viewHolder.binding.iconLeft
                .setImageResource(R.drawable.ic_no_image_background)
        } else {
            val background: GradientDrawable =
                viewHolder.binding.iconLeft.background as GradientDrawable
            // Clears any swatch colour left by an earlier bind of this recycled view, so it does
            // not show behind the rounded image.
            background.setColor(Color.TRANSPARENT)
            val imageView: AppCompatImageView = viewHolder.binding.iconLeft
            // Plain concatenation with no separator added: "base/" plus "pic.png" gives
            // "base/pic.png", but "base" plus "pic.png" gives "basepic.png".
            val url: String = baseUrl + item.subtitle
            // Crops to the centre, then rounds the corners with an 8 px radius. The placeholder
            // shows while loading. DiskCacheStrategy.ALL caches both the source and the
            // transformed image on disk.
            Glide.with(imageView).`as`(Drawable::class.java).load(url)
                .transform(CenterCrop(), RoundedCorners(8))
                .placeholder(R.drawable.image_place_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
        // The heart appears only in plain mode, where item colours are off and the button is not
        // hidden by the caller.
        if (!viewHolder.useItemColor && !hideFavouriteButton) {
            if (item is QMItemWithFavouriteMapping) {
                viewHolder.binding.iconRight.setOnClickListener {
                    // Reads adapterPosition when the tap happens, not the position captured at
                    // bind time, so it reflects any moves made since binding.
                    viewHolder.mListener.onFavouriteClick(item, viewHolder.adapterPosition)
                }
                if (item.isFavourite) viewHolder.binding.iconRight.setImageResource(
                    R.drawable.ic_heart
                )
                else viewHolder.binding.iconRight.setImageResource(R.drawable.ic_heart_empty)
            }
        } else viewHolder.binding.iconRight.visibility = View.GONE

        viewHolder.itemView.setSafeOnClickListener(OnBindClickListener(this, position))
    }

    interface ItemActionListener {
        fun onFavouriteClick(item: LabelProvider, position: Int)
        fun onItemClick(item: LabelProvider)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    /**
     * Copies the entries into items, so later changes to the caller's list do not reach the
     * adapter until it is submitted again.
     */
    fun submitList(list: List<LabelProvider>) {
        items.clear()
        items.addAll(list)
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }
}
