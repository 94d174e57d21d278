/*
 * Groups the UI providers for chat list elements: incoming, outgoing, system, divided system and
 * upload items, plus datestamps. The incoming and outgoing providers share one TimestampUIProvider
 * instance, so a change made to it affects both. The factory supplies only the layout for the
 * waiting progress item, and internal_getProgressViewHolder wraps a view in the matching holder.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.View
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.ProgressViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder

class ChatElementsUIProvider(
    context: Context,
    private val datestampUIProvider: DatestampUIProvider = DatestampUIProvider(context),
    timestampUIProvider: TimestampUIProvider = TimestampUIProvider(context)
) : UIProvider<ChatElementsUIProvider.ChatElementsFactory, Unit, Unit>() {

    interface ChatElementsFactory {
        /**
         * Defaults keeps this layout, and an override can return a different ViewInfo.
         */
        fun waitingProgressInfo(): ViewInfo = ViewInfo(R.layout.progress_item_viewholder)

        class Defaults : ChatElementsFactory
    }

    val incomingUIProvider = IncomingElementUIProvider(context, timestampUIProvider)
    val outgoingUIProvider = OutgoingElementUIProvider(context, timestampUIProvider)
    val systemUIProvider = SystemElementUIProvider(context)
    val dividedSystemUIProvider = DividedSystemElementUIProvider(context)
    val uploadUIProvider = UploadElementUIProvider(context)
    override var overrideFactory: ChatElementsFactory = ChatElementsFactory.Defaults()

    fun internal_getDatestampUIProvider(): DatestampUIProvider = datestampUIProvider

    /**
     * Wraps whatever view it is given without checking its layout.
     */
    fun internal_getProgressViewHolder(view: View): ChatComponentViewHolder = ProgressViewHolder(view)
}
