/*
 * A DiffUtil callback over two MediaModel lists. Items match when their paths are equal, and
 * contents match by data class equality, so toggling isSelect counts as changed content.
 */
package com.melbeto.file.sharing.model

import androidx.recyclerview.widget.DiffUtil

class MediaDiffUtil(private val oldList: List<MediaModel>, private val newList: List<MediaModel>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].path == newList[newItemPosition].path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
