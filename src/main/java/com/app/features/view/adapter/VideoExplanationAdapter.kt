/*
 * Lists YouTube items as data-bound rows ordered by videoOrder and hands the tapped item to
 * clickOnPlay. Each new collection is sorted before the redraw, so the positions used by
 * onBindViewHolder follow that order.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemVideoExplanationBinding
import com.app.features.model.YoutubeItem
import javax.inject.Inject
import kotlin.properties.Delegates

class VideoExplanationAdapter @Inject constructor() : RecyclerView.Adapter<VideoExplanationAdapter.ViewHolder>() {

    /**
     * The callback sorts the assigned list object itself rather than a copy, so the caller's list
     * is reordered as well. For example, items with videoOrder 3, 1, 2 end up bound in the order
     * 1, 2, 3. Lists of zero or one item skip the sort.
     */
    internal var collection: List<YoutubeItem> by Delegates.observable(arrayListOf()) {
        _, _, _ ->
        // Sort the new list in place by video order
        if (collection.size > 1) (collection as MutableList<YoutubeItem>).sortBy { it.videoOrder }
        notifyDataSetChanged()
    }

    internal var clickOnPlay: (YoutubeItem) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemVideoExplanationBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_video_explanation, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return collection.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.apply {
            youtubeItem = item
            root.setOnClickListener {
                clickOnPlay(item)
            }
        }
    }

    inner class ViewHolder(var view: ItemVideoExplanationBinding) : RecyclerView.ViewHolder(view.root)
}
