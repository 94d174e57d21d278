/*
 * Wraps an optional options view as a view holder. It exposes that view, fills it with the quick
 * options of OptionsChatElement data at construction and on each update, and forwards clear calls
 * and the quick-options adapter to it. Any other data sets its items to null.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.View

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OptionsChatElement

internal open class ElementOptionsViewHolder(
    private val optionsView: ChatElementOptionsAdapter? = null,
    dataElement: ContentChatElement? = null,
) : ViewHolder, ElementOptionsHandler {

    override val view: View?
        get() = optionsView?.view

    init {
        updateOptions(dataElement as? OptionsChatElement)
    }

    override fun update(o: Any?) {
        updateWith(o)
    }

    /**
     * This method is open so subclasses can change how data is handled, while update keeps routing
     * here.
     */
    open fun updateWith(data: Any?) {
        updateOptions(data as? OptionsChatElement)
    }

    private fun updateOptions(dataElement: OptionsChatElement?) {
        optionsView?.setItems(dataElement?.quickOptions)
    }

    override fun clear() {
        super.clear()
        optionsView?.clear()
    }

    override fun setOptionsAdapter(adapter: QuickOptionsAdapter) {
        optionsView?.setOptionsAdapter(adapter)
    }

}
