/*
 * A RecyclerView that is its own options view. Items go to whichever QuickOptionsAdapter
 * setOptionsAdapter installed, so that call must come before setItems.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter

/**
 * A horizontal row of options.
 */
internal class ChatElementOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), ChatElementOptionsAdapter {

    init {
        // Full width, and as tall as its content. Margin params let the parent set margins on the
        // row.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Options run left to right in one scrolling row, not reversed.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override val view: View
        get() = this

    override fun setOptionsAdapter(adapter: QuickOptionsAdapter) {
        this.adapter = adapter
    }

    /**
     * If no adapter is set, or the adapter is not a QuickOptionsAdapter, both setItems and clear
     * do nothing.
     */
    override fun setItems(options: List<QuickOption>?) {
        (adapter as? QuickOptionsAdapter)?.setItems(options)
    }

    override fun clear() {
        (adapter as? QuickOptionsAdapter)?.setItems(null)
    }
}
