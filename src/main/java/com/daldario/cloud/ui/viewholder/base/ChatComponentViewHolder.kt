package com.daldario.cloud.ui.viewholder.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A chat list item. Items that show no element data are bound with [bind]; [clear] runs when the
 * item is recycled.
 */
open class ChatComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind() {}

    open fun clear() {}
}
