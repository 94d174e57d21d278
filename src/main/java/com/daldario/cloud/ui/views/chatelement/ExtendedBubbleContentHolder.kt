/*
 * Adds quick-reply options and a truncating "read more" control on top of the base bubble holder.
 * update runs the base update first. It then rebuilds the option list for option-carrying elements
 * and hands the read-more UI provider to the content view. prepareTextContent, reached from the
 * base class, decides whether the text is cut and shows or hides the read-more control to match.
 * The current InlineOptionsAdapter is kept in inlineOptions so the next rebuild or clear can empty
 * it. Features beyond the base bubble take effect only when the content view implements
 * ExtendedBubbleContentAdapter.
 */
package com.daldario.cloud.ui.views.chatelement

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.structure.elements.OptionsChatElement
import com.daldario.cloud.ui.views.InlineOptionsAdapter
import com.daldario.cloud.ui.views.OptionActionListener
import com.daldario.cloud.ui.views.OptionsProperties

internal open class ExtendedBubbleContentHolder(contentView: BubbleContentAdapter? = null) : BubbleContentHolder(contentView) {

    /**
     * Adapter built by the last updateOptions call; it is cleared before every rebuild and on
     * clear.
     */
    private var inlineOptions: InlineOptionsAdapter? = null

    /**
     * Returns this so calls can be chained; null data gets only the base update.
     */
    override fun update(data: Any?): ExtendedBubbleContentHolder {
        super.update(data)
        if(data != null) {
            (data as? OptionsChatElement)?.let { updateOptions(it) }
            (contentView as? ExtendedBubbleContentAdapter)?.let {
                it.updateReadmore(elementController?.elementUIProvider?.incomingUIProvider?.readmoreUIProvider, data as? IncomingElementModel)
            }
        }
        return this
    }

    private fun updateOptions(chatElement: OptionsChatElement) {
        val options = elementController?.elementUIProvider?.incomingUIProvider?.persistentOptionsUIProvider
        val dataContainer = (contentView as? ExtendedBubbleContentAdapter)?.getOptionsContainer()

        // Empties the previous options first, so a reused holder does not keep showing an earlier
        // element's options, even when no new adapter is built below.
        inlineOptions?.clear()

        if (dataContainer != null && options != null) {
            val hasPersistentOptions = chatElement.hasPersistentOptions()
            val hasInlinedOptions = chatElement.hasInlineOptions()
            // Persistent options win over inline ones; with neither, data is null and the adapter
            // receives no options.
            val data: List<QuickOption>? = when {
                hasPersistentOptions -> chatElement.persistentOptions
                hasInlinedOptions -> chatElement.quickOptions
                else -> null
            }

            val optionsAdapter = InlineOptionsAdapter()
            val properties = OptionsProperties(LinkedHashMap())
            with(options.optionsStyleConfig) {
                properties.optionsTextSize = this.size?.toFloat()
                color?.let {
                    properties.optionsTextColor = it
                }
                font?.let { properties.optionsFont = it }
            }
            properties.optionsListener = (object : OptionActionListener {
                override fun onSelected(option: QuickOption, position: Int) {
                    // A selection is reported as a "user_action" event carrying the chosen option,
                    // and then the element's quick options are cleared.
                    elementController?.handleEvent(
                        "user_action",
                        IncomingElementEvent(
                            statement = chatElement.chatStatement,
                            action = "option_selection",
                            data = option
                        )
                    )
                    chatElement.clearQuickOptions()
                }
            })
            // The layout resource and active view id for the option views come from the provider's
            // override factory.
            val persistentViewInfo = options.overrideFactory.info()
            optionsAdapter.setOptions(
                dataContainer,
                data,
                hasPersistentOptions,
                persistentViewInfo.layoutRes,
                persistentViewInfo.innerActiveViewId,
                properties
            )
            inlineOptions = optionsAdapter
        }
    }

    override fun clear() {
        super.clear()
        contentView?.clear()
        inlineOptions?.clear()
    }

    override fun prepareTextContent(data: ContentChatElement): Spanned {
        val text = super.prepareTextContent(data)
        // Without a controller the position is -1, which means no cut.
        val splitPosition = elementController?.getReadmoreThreshold(text.length) ?: -1
        // Example: 500 characters with a threshold of 300 give the first 300 characters plus
        // "...", 303 in all, and a visible read-more control; a threshold of 0 or less returns the
        // text unchanged and hides the control.
        return if(splitPosition > 0) {
            // cut the text at the threshold and mark the cut with an ellipsis
            val finalContent = SpannableStringBuilder(TextUtils.concat(text.subSequence(0, splitPosition))).append("...")
            (contentView as? ExtendedBubbleContentAdapter)?.enableReadmore(true, onPressed = {
                elementController?.handleEvent(
                    "user_action",
                    IncomingElementEvent(statement = data.chatStatement, action = "open_article")
                )
            })
            finalContent
        } else {
            (contentView as? ExtendedBubbleContentAdapter)?.enableReadmore(false, null)
            text
        }
    }

}
