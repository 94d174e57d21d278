package com.daldario.cloud.ui.viewholder

import android.view.View

import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder

/**
 * The loading item shown while older chat elements are fetched.
 */
internal class ProgressViewHolder(view: View) : ChatComponentViewHolder(view) {
    override fun bind() {
        itemView.visibility = View.VISIBLE
    }
}
