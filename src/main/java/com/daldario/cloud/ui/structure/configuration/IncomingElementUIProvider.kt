/*
 * Builds the view holder for incoming chat bubbles. internal_getIncomingViewHolder calls
 * injectCustomIncomingElement, which gets an extended adapter from overrideFactory, applies the
 * readmore settings and then configure, and wraps the result in an ExtendedBubbleContentHolder for
 * an IncomingBuilder. Each holder the builder prepares is applied to the element view, and the
 * builder's customized result is returned. baseConfig, set in init, layers SDK incoming
 * customization over defaults built with the timestamp provider. The customize hook restyles
 * adapters whose model carries persistent options.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context

import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.viewholder.ChatBubbleComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.ChatElementComponentHolder
import com.daldario.cloud.ui.views.chatelement.ChatElementView
import com.daldario.cloud.ui.views.chatelement.ExtendedBubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.ExtendedBubbleContentHolder

class IncomingElementUIProvider(
    context: Context,
    private val timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<IncomingElementUIProvider.IncomingBubbleFactory, BubbleContentUIAdapter, IncomingElementModel>() {

    interface IncomingBubbleFactory  {
        fun createIncoming(context: Context): BubbleContentAdapter

        /**
         * Creates the adapter of an incoming bubble with extended content. The readmore
         * configuration is applied to it before it is used.
         * @param context - A Context with which to inflate the View.
         */
        fun createExtendedIncoming(context: Context): ExtendedBubbleContentAdapter
    }

    val persistentOptionsUIProvider = PersistentOptionsUIProvider()
    val quickReplyUIProvider = QuickReplyUIProvider()
    val readmoreUIProvider = ReadmoreUIProvider(context)

    /**
     * Restyling happens only when the model is non-null and has non-empty elemPersistentOptions.
     * If the adapter is not an ExtendedBubbleContentUIAdapter, the style lambda receives null and
     * does nothing. In every case the original adapter is returned.
     */
    override var customize: ((BubbleContentUIAdapter, IncomingElementModel?) -> BubbleContentUIAdapter)? = { adapter, model ->
        model?.elemPersistentOptions
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                persistentOptionsUIProvider.contentStyleConfig.invoke(adapter as? ExtendedBubbleContentUIAdapter)
            }
        adapter
    }

    init {
        baseConfig = {
            BubbleFactory.applySDKIncomingCustomization(setDefaults(it, timestampUIProvider))
        }
    }

    override var overrideFactory: IncomingBubbleFactory =BubbleFactory

    private fun injectCustomIncomingElement(
        context: Context,
        dataElement: ContentChatElement? = null
    ): ChatElementComponentHolder {
        val builder = ChatElementView.IncomingBuilder()
        val adapter = overrideFactory.createExtendedIncoming(context)
        // The factory's adapter must also be a ReadmoreAdapter, or this cast throws. Readmore
        // settings are applied before configure runs on the same adapter.
        readmoreUIProvider.configure.invoke(adapter as ReadmoreAdapter)
        builder.bubbleView(
            internal_getIncomingBubbleHolder(
                configure(adapter) as ExtendedBubbleContentAdapter
            )
        )
        // The loop below reads builder.holders, so they are prepared only after the bubble view is
        // set.
        builder.prepareHolders(context)
        // Fall back to a plain view when the builder did not create one
        val chatElementView = builder.chatElementView ?: ChatElementView::class.java
            .getConstructor(Context::class.java).newInstance(context)

        for (data in builder.holders) {
            // Entries whose holder is null are skipped. applyHolder is called inside with(builder)
            // because it is reached through the builder's scope.
            data.holder?.let { holder -> with(builder) { chatElementView.applyHolder(holder, data.id, dataElement) } }
        }
        chatElementView.requestLayout()

        return builder.customizeDisplay(chatElementView)
    }

    internal fun internal_getIncomingViewHolder(context: Context, controller: UIElementController): ChatElementViewHolder {
        // No data element is passed, so every holder is applied with a null dataElement.
        val chatView = injectCustomIncomingElement(context)
        return ChatBubbleComponentViewHolder(chatView, controller)
    }

    /**
     * Wraps the adapter in an `ExtendedBubbleContentHolder`.
     * @param bubbleContentAdapter an adapter to set into the `ExtendedBubbleContentHolder`
     * @returns a `ExtendedBubbleContentHolder` holding the adapter.
     */
    internal fun internal_getIncomingBubbleHolder(bubbleContentAdapter: BubbleContentAdapter): ExtendedBubbleContentHolder {
        return ExtendedBubbleContentHolder(bubbleContentAdapter)
    }
}
