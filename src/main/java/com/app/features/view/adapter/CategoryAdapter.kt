/*
 * Shows category items as square tiles in a RecyclerView, each with a background image and a click
 * callback. Assigning collection refreshes the whole list. When the adapter is attached to a
 * RecyclerView it measures the display width once, and each bind then sizes its tile from that
 * value. Taps go to clickOnItem, which the owner sets.
 */
package com.app.features.view.adapter

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemCategoryBinding
import com.app.features.model.CategoryItem
import com.app.features.util.ImageLoader
import javax.inject.Inject
import kotlin.properties.Delegates

class CategoryAdapter @Inject constructor() : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    internal var collection: List<CategoryItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    internal var clickOnItem: (CategoryItem) -> Unit = {}

    // Square item side, 60% of the screen width
    private var itemSize: Int = 0
    /**
     * Sets itemSize for every later bind. Before the adapter is attached, itemSize stays 0. On a
     * display 1080 px wide, for example, 1080 * 0.6 = 648, so each tile becomes 648 by 648 px.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        manager.defaultDisplay.getSize(point)
        // toInt truncates toward zero, so a fractional pixel is dropped.
        itemSize = (point.x * 0.6).toInt()
    }

    inner class ViewHolder(var view: ItemCategoryBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(categoryItem: CategoryItem) {
            ImageLoader.loadImageInto(view.itemCategoryBackground, categoryItem.imageUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_category, parent, false
                )
        )
    }

    override fun getItemCount(): Int = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.categoryItem = item
        // The listener is replaced on every bind, so a recycled tile reports its current item.
        holder.view.root.setOnClickListener { clickOnItem(item) }
        holder.bind(item)
        // Width and height are both set to the same value on every bind to keep the tile square,
        // whatever layout params the inflated layout had.
        holder.view.itemCategoryRoot.layoutParams.height = itemSize
        holder.view.itemCategoryRoot.layoutParams.width = itemSize

    }

}
