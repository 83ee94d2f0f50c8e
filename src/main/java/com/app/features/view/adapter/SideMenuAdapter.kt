/*
 * Displays drawer items as data-bound rows in a RecyclerView and passes the tapped item to the
 * clickOnItem callback. Replacing collection triggers a full redraw, and each bind sets the row's
 * menuItem and attaches a fresh click listener.
 */
package com.app.features.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.databinding.ItemSideMenuBinding
import com.app.features.model.DrawerItem
import javax.inject.Inject
import kotlin.properties.Delegates

class SideMenuAdapter @Inject constructor() : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

    /**
     * Any assignment redraws all rows, even assigning an equal list. Changes made inside the
     * current list are not observed, because only setting the property fires the callback.
     */
    internal var collection by Delegates.observable(emptyList<DrawerItem>()) {
        _, _, _ -> notifyDataSetChanged()
    }

    internal var clickOnItem: (DrawerItem) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSideMenuBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_side_menu,
                parent,
                false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = collection.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = collection[position]
        with(holder.view) {
            menuItem = item
            // The listener reads clickOnItem only when the row is tapped, so a callback assigned
            // after binding still takes effect.
            root.setOnClickListener {
                clickOnItem(item)
            }
        }
    }

    class ViewHolder(var view: ItemSideMenuBinding) : RecyclerView.ViewHolder(view.root)
}
