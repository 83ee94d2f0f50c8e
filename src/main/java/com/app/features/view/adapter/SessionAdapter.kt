/*
 * Shows session items in a RecyclerView and picks an action icon and click handler for each row
 * from its id, download state, free flag and the user's subscription. The host fills
 * fullCollection for searching and assigns the click lambdas before rows are bound. searchSessions
 * filters fullCollection by file name and applies the result through a DiffUtil diff, while
 * updateCollection replaces every row at once. updateSession swaps in one item matched by id, and
 * each bind clears stale listeners before setting the icon, the handlers, the image and a
 * minutes:seconds duration label.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemSessionBinding
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.GeneralDiff
import com.app.features.util.ImageLoader
import java.util.Locale
import javax.inject.Inject

class SessionAdapter @Inject constructor() : RecyclerView.Adapter<SessionAdapter.ViewHolder>() {
    internal var collection: MutableList<SessionItem> = ArrayList()
    internal var fullCollection: List<SessionItem> = emptyList()
    internal var clickOnDownload: (SessionItem) -> Unit = { _ -> }
    internal var clickOnPlay: (SessionItem) -> Unit = { _ -> }
    internal var clickOnLocked: (SessionItem) -> Unit = { _ -> }
    internal var clickOnRemove: (SessionItem) -> Unit = { _ -> }
    internal var scrollToTop: () -> Unit = {}

    /**
     * An empty query clears the visible list rather than restoring fullCollection; a non-empty
     * query replaces it with the matches through an animated diff.
     */
    fun searchSessions(query: String) {
        if (query.isEmpty()) {
            updateCollection(emptyList())
        } else {
            val filteredData = fullCollection.filter {
                // File names and the query are lowercased with the default locale, and items with
                // no file name never match.
                it.audioFileName?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) ?: false
            }
            updateCollectionWithAnimation(filteredData)
        }
    }

    fun updateCollectionWithAnimation(newList: List<SessionItem>) {
        // The diff is computed while collection still holds the old rows, because SessionsDiff
        // reads that same list object; clearing first would leave it nothing to compare against.
        val diffResult = DiffUtil.calculateDiff(SessionsDiff(collection, newList))
        collection.clear()
        collection.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }
    /**
     * Replaces all rows without a diff, so every visible row is rebound and no item animations
     * run.
     */
    fun updateCollection(newList: List<SessionItem>) {
        collection.clear()
        collection.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Items with no id all report -1.
        return collection[position].id?.toLong() ?: -1
    }

    fun updateSession(newSessionItem: SessionItem) {
        // Only the first row with a matching id is replaced; when none matches, nothing is changed
        // or notified.
        val index = collection.indexOfFirst { it.id == newSessionItem.id }
        if (index != -1) {
            collection[index] = newSessionItem
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemSessionBinding>(
            LayoutInflater.from(parent.context), R.layout.item_session, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.sessionItem = item
        holder.bind(item)
    }

    inner class ViewHolder(var view: ItemSessionBinding) : RecyclerView.ViewHolder(view.root) {

        fun bind(sessionItem: SessionItem) {
            // A recycled holder may carry the remove handler of a downloaded session; only that
            // branch sets it again.
            view.itemSessionActionType.apply { setOnClickListener(null); isClickable = false }
            // Branches are checked in order, so the item with id 1 always shows play, and a
            // downloaded session shows remove even when it is neither free nor the user
            // subscribed.
            if (sessionItem.id == 1) {
                view.itemSessionActionType.apply {
                    setImageDrawable(ContextCompat.getDrawable(view.root.context, R.drawable.ic_play))
                }
                view.root.setOnClickListener {
                    clickOnPlay(sessionItem)
                }
            } else if (AppPreferences.getIsFileDownloaded(sessionItem.id ?: -1)) {
                view.itemSessionActionType.apply {
                    setImageDrawable(ContextCompat.getDrawable(view.root.context, R.drawable.ic_remove))
                    setOnClickListener { clickOnRemove(sessionItem) }
                }
                view.root.setOnClickListener {
                    clickOnPlay(sessionItem)
                }
            } else if (sessionItem.free == true || AppPreferences.isUserSubscribed) {
                view.itemSessionActionType.apply {
                    setImageDrawable(ContextCompat.getDrawable(view.root.context, R.drawable.ic_download))
                }
                view.root.setOnClickListener {
                    clickOnDownload(sessionItem)
                }
            } else {
                view.itemSessionActionType.apply {
                    setImageDrawable(ContextCompat.getDrawable(view.root.context, R.drawable.ic_lock))
                }
                view.root.setOnClickListener {
                    clickOnLocked(sessionItem)
                }
            }
            ImageLoader.loadImageInto(
                view.itemSessionImage, sessionItem.sessionImageUrl ?: ""
            )
            val sessionMinutes =
                (sessionItem.duration!! / 60).toInt().toString() // 60 because 1 minute 60 seconds
            var sessionSeconds = (sessionItem.duration!! % 60).toInt().toString()
            // Single-digit seconds get a leading zero, so 125 seconds gives 5, then 05, and the
            // label reads 2:05.
            if (sessionSeconds.length == 1) {
                sessionSeconds = "0$sessionSeconds"
            }
            view.itemSessionDuration.text = "$sessionMinutes:$sessionSeconds"
        }

    }

    inner class SessionsDiff(
        private val oldList: List<SessionItem>, private val newList: List<SessionItem>
    ) : GeneralDiff<SessionItem>(oldList, newList) {
        /**
         * Contents count as the same whenever ids match, so other fields that differ between two
         * items with the same id do not by themselves mark a row as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].id == newList[newItemPosition].id
    }
}
