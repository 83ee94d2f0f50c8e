/*
 * Lists a playlist's sessions and lets the user reorder them by dragging while in reorder mode.
 * The screen supplies the items and three callbacks, and the adapter redraws fully when the list
 * or the mode is reassigned. itemTouchHelper, once attached to the RecyclerView, turns each move
 * of a drag into a swap of two rows and of their orderInPlaylist values. It reports each swap
 * through onReordered so that the new order can be saved.
 */
package com.app.features.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemPlaylistBinding
import com.app.features.model.PlaylistSessionItem
import com.app.features.util.ImageLoader
import java.util.Collections
import javax.inject.Inject
import kotlin.properties.Delegates

class PlaylistAdapter @Inject constructor() : RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {

    /**
     * Only reassigning the property triggers the full refresh; changes made in place, such as the
     * swaps in onMove, must notify the list themselves.
     */
    internal var collection: MutableList<PlaylistSessionItem> by Delegates.observable(mutableListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * In reorder mode rows show a drag handle instead of the delete button and do not react to
     * clicks.
     */
    internal var isReorderMode: Boolean by Delegates.observable(false) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Both callbacks do nothing until the screen sets them.
     */
    internal var clickOnDelete: (PlaylistSessionItem) -> Unit = {}
    internal var clickOnSession: (PlaylistSessionItem) -> Unit = {}

    /**
     * Called with the two items of each swap, after their orderInPlaylist values are exchanged.
     */
    internal var onReordered: (PlaylistSessionItem, PlaylistSessionItem) -> Unit = { _, _ -> }

    /**
     * Drags go only up or down, and the swipe directions are 0, so onSwiped is never called.
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun isLongPressDragEnabled() = isReorderMode

        // Example: dragging the row at 2 over the row at 1, with orderInPlaylist 5 and 3, leaves
        // them with 3 and 5, swaps their places in collection and reports both items; a longer
        // drag repeats this for each move.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            val item1 = collection[from]
            val item2 = collection[to]
            val order = item1.orderInPlaylist
            item1.orderInPlaylist = item2.orderInPlaylist
            item2.orderInPlaylist = order
            Collections.swap(collection, from, to)
            notifyItemMoved(from, to)
            onReordered(item1, item2)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPlaylistBinding>(
            LayoutInflater.from(parent.context), R.layout.item_playlist, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        holder.view.sessionItem = item
        holder.view.isReorderMode = isReorderMode
        holder.bind(item)
    }

    inner class ViewHolder(var view: ItemPlaylistBinding) : RecyclerView.ViewHolder(view.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: PlaylistSessionItem) {
            // A missing image URL is passed on as an empty string.
            ImageLoader.loadImageInto(view.itemPlaylistImage, item.sessionItem.sessionImageUrl ?: "")
            view.itemPlaylistDelete.setOnClickListener { clickOnDelete(item) }
            view.root.setOnClickListener { if (!isReorderMode) clickOnSession(item) }
            // Touching the handle starts the drag at once.
            view.itemPlaylistDrag.setOnTouchListener { _, event ->
                if (isReorderMode && event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper.startDrag(this)
                // Returning false leaves the touch event to the view's other handling.
                false
            }
        }
    }
}
