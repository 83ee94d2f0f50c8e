package com.app.features.util

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when they are equal; subclasses decide when their contents are.
 */
abstract class GeneralDiff<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
