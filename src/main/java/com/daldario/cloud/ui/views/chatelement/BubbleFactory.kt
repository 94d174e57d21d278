/*
 * One object serves as both the outgoing and the incoming bubble factory, so either provider gets
 * its views from the same place. The two applySDK methods style an adapter in place and return
 * that same adapter, so a caller can build a view and style it in one expression. Each method
 * reads its colours and drawables through the adapter's own UI context, so the view must be able
 * to supply that context when it is styled.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.IncomingElementUIProvider
import com.daldario.cloud.ui.structure.configuration.OutgoingElementUIProvider
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

/**
 * Builds the SDK's bubbles and gives them the SDK's look.
 */
object BubbleFactory : OutgoingElementUIProvider.OutgoingFactory, IncomingElementUIProvider.IncomingBubbleFactory {

    /**
     * createOutgoing and createIncoming build the same view class, BubbleContentView. The sent or
     * received look is added afterwards by the matching applySDK method.
     */
    override fun createOutgoing(context: Context): BubbleContentAdapter = BubbleContentView(context)

    override fun createIncoming(context: Context): BubbleContentAdapter = BubbleContentView(context)

    override fun createExtendedIncoming(context: Context): ExtendedBubbleContentAdapter = ExtendedBubbleContentView(context)

    /** A sent bubble: on the end side, in the outgoing colours, with delivery icons. */
    fun applySDKOutgoingCustomization(adapter: BubbleContentUIAdapter): BubbleContentUIAdapter = adapter.apply {
        val context = getUiContext()
        setComponentAlignment(Gravity.BOTTOM or Gravity.END)
        uiBackground = ContextCompat.getDrawable(context, R.drawable.outgoing_back)
        setTextStyle(StyleConfig(color = ContextCompat.getColor(context, R.color.outgoing_text)))
        // Links take the same colour as the plain text, so a link does not stand out by colour in
        // a sent bubble.
        setLinkTextColor(ContextCompat.getColor(context, R.color.outgoing_text))
        setStatusIconConfig(R.style.chat_textview_status_icon_style)
    }

    /** A received bubble: on the start side with the agent's avatar, in the incoming colours. */
    fun applySDKIncomingCustomization(adapter: BubbleContentUIAdapter): BubbleContentUIAdapter = adapter.apply {
        val context = getUiContext()
        setComponentAlignment(Gravity.BOTTOM or Gravity.START)
        uiBackground = ContextCompat.getDrawable(context, R.drawable.incoming_back)
        // No link colour is set for incoming bubbles, so links keep whatever colour the adapter
        // already had.
        setTextStyle(StyleConfig(color = ContextCompat.getColor(context, R.color.incoming_text)))
        setAvatar(ContextCompat.getDrawable(context, R.drawable.agent))
        setStatusIconConfig(R.style.incoming_chat_status_icon_style)
    }
}
