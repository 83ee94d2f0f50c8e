/*
 * Shows a list of played sessions in a RecyclerView, each row with an image, a formatted play time
 * and play and share buttons. Assigning a new list to collection re-sorts it and refreshes the
 * whole list. Taps are routed to the clickOnPlay and clickOnShare callbacks, which the owner sets.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemActivityBinding
import com.app.features.model.ActivitySessionItem
import com.app.features.util.Constants
import com.app.features.util.ImageLoader
import javax.inject.Inject
import kotlin.properties.Delegates

class ActivityAdapter @Inject constructor() : RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {

    // Most recently played sessions first
    internal var collection: MutableList<ActivitySessionItem> by Delegates.observable(mutableListOf()) { _, _, _ ->
        if (collection.size > 1) collection.sortByDescending { it.timePlayed }
        // Runs only when the property is reassigned; adding to or removing from the list
        // afterwards neither re-sorts nor refreshes. The sort works in place on the assigned list
        // itself, so the caller's list is reordered too.
        notifyDataSetChanged()
    }

    /**
     * Both callbacks are read when the tap happens, so replacing them later also affects rows that
     * are already bound.
     */
    internal var clickOnPlay: (ActivitySessionItem) -> Unit = {}
    internal var clickOnShare: (ActivitySessionItem) -> Unit = {}

    inner class ViewHolder(var view: ItemActivityBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(item: ActivitySessionItem) {
            // A missing image URL is passed on as an empty string.
            ImageLoader.loadImageInto(view.itemActivityImage, item.sessionItem.sessionImageUrl ?: "")
            view.itemActivityTime.text = Constants.activityTimeFormat.format(item.timePlayed)
            // Listeners are set again on every bind, so a recycled row always reports the item it
            // currently shows.
            view.itemActivityPlay.setOnClickListener { clickOnPlay(item) }
            view.itemActivityShare.setOnClickListener { clickOnShare(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_activity, parent, false
                )
        )
    }

    override fun getItemCount(): Int = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.item = item
        holder.bind(item)
    }

}
