/*
 * DiffUtil callback that compares two TransferModel lists, so a RecyclerView can update only the
 * rows that changed.
 */
package com.melbeto.file.sharing.model

import androidx.recyclerview.widget.DiffUtil

class TransferDiffUtil(
    private val oldList: List<TransferModel>,
    private val newList: List<TransferModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the path alone, so an entry with the same path but a new name counts as a
        // changed item, not a new one.
        return oldList[oldItemPosition].path == newList[newItemPosition].path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Data class equality compares all five properties.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
