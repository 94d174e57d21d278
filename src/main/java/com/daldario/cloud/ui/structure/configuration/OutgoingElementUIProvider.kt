/*
 * Builds the view holder for outgoing chat bubbles. It follows the incoming path but has no
 * readmore or persistent-option handling. internal_getOutgoingViewHolder calls
 * injectCustomOutgoingBubble with no data element. That method takes a bubble holder from
 * internal_getBubbleContentHolder, lets an OutgoingBuilder prepare its holders, applies each one
 * to the element view, and returns the builder's customized result. init sets baseConfig to SDK
 * outgoing customization over defaults built with the timestamp provider.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.OutgoingElementModel
import com.daldario.cloud.ui.viewholder.ChatBubbleComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentHolder
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder
import com.daldario.cloud.ui.views.chatelement.ChatElementView

open class OutgoingElementUIProvider(
    context: Context,
    internal val timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<OutgoingElementUIProvider.OutgoingFactory, BubbleContentUIAdapter, OutgoingElementModel>() {

    interface OutgoingFactory {
        fun createOutgoing(context: Context): BubbleContentAdapter
    }

    init {
        baseConfig = {
            BubbleFactory.applySDKOutgoingCustomization(setDefaults(it, timestampUIProvider))
        }
    }

    override var overrideFactory: OutgoingFactory = BubbleFactory

    private fun injectCustomOutgoingBubble(
        context: Context,
        dataElement: ContentChatElement?
    ): ChatElementComponentHolder {
        val builder = ChatElementView.OutgoingBuilder()
        builder.bubbleView(internal_getBubbleContentHolder(context))
        // Holders are prepared after the bubble view is set, because the loop below iterates
        // builder.holders.
        builder.prepareHolders(context)
        // Fall back to a plain view when the builder did not create one
        val chatElementView = builder.chatElementView ?: ChatElementView::class.java
            .getConstructor(Context::class.java).newInstance(context)

        for (data in builder.holders) {
            // Entries without a holder are skipped. applyHolder is reached through the builder's
            // scope via with(builder).
            data.holder?.let { holder ->
                with(builder) { chatElementView.applyHolder(
                    holder,
                    data.id,
                    dataElement
                ) }
            }
        }
        chatElementView.requestLayout()

        return builder.customizeDisplay(chatElementView)
    }

    /**
     * overrideFactory creates the adapter, and configure applies the provider's settings to it.
     * The configured result must be a BubbleContentAdapter, or the cast throws. The method is
     * open, so a subclass can return a different holder.
     */
    internal open fun internal_getBubbleContentHolder(context: Context): BubbleContentHolder {
        return BubbleContentHolder(
            configure(
                overrideFactory.createOutgoing(
                    context
                )
            ) as BubbleContentAdapter
        )
    }

    internal fun internal_getOutgoingViewHolder(
        context: Context,
        controller: UIElementController
    ): ChatElementViewHolder {

        // The only call passes null, so holders are applied without a data element.
        return ChatBubbleComponentViewHolder(
            injectCustomOutgoingBubble(
                context,
                null
            ), controller
        )
    }
}
