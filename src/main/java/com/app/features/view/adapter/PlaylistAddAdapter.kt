/*
 * A RecyclerView adapter lists downloaded sessions and lets the user tap rows to pick sessions for
 * a playlist, recording the order in which they were picked. Assigning a new list redraws every
 * row, while the picks live in a separate list that survives that refresh. Each bind works out the
 * row's selected flag from that list and attaches a click handler that changes the list and
 * redraws only that row.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemPlaylistAddBinding
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.ImageLoader
import javax.inject.Inject
import kotlin.properties.Delegates

class PlaylistAddAdapter @Inject constructor() : RecyclerView.Adapter<PlaylistAddAdapter.ViewHolder>() {
    /**
     * Any assignment redraws all rows, even when the new list equals the old one.
     */
    internal var collection: List<DownloadedSessionItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    val selectedSessions = mutableListOf<PlaylistSessionItem>()
    /**
     * Starts at -1 so the first pick gets 0, and it only ever grows, so picking A (0) and B (1),
     * then dropping A and picking C, gives C the number 2.
     */
    var lastNumberInOrder = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
                DataBindingUtil.inflate<ItemPlaylistAddBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_playlist_add,
                        parent,
                        false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.sessionItem = item
        // This check uses equality of the session objects, while the click handler matches by id.
        holder.view.isSelected = selectedSessions.map { it.sessionItem }.contains(item.session)
        // Toggles selection; a newly selected session gets the next order number.
        holder.view.root.setOnClickListener {
            val selectedSessionItem = selectedSessions.firstOrNull {
                it.sessionItem.id == item.session.id
            }

            if (selectedSessionItem != null) {
                selectedSessions.remove(selectedSessionItem)
            } else {
                selectedSessions.add(
                        PlaylistSessionItem(
                                item.session,
                                ++lastNumberInOrder
                        )
                )
            }

            notifyItemChanged(position)
        }
        holder.bind(item.session)
    }

    inner class ViewHolder constructor(var view: ItemPlaylistAddBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(sessionItem: SessionItem) {
            // A null image URL is passed on as an empty string.
            ImageLoader.loadImageInto(view.itemPlaylistAddImage, sessionItem.sessionImageUrl?:"")
        }
    }
}
