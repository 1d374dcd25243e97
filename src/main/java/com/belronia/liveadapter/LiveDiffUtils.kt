/*
 * Diffs two list snapshots for DiffUtil by equals alone: equal items count as the same and as
 * unchanged, so an edited item appears as a removal plus an insertion.
 */
package com.belronia.liveadapter

import androidx.recyclerview.widget.DiffUtil

class LiveDiffUtils(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
