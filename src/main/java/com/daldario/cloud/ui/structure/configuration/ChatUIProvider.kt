/*
 * Groups the chat screen's UI sub-providers and answers feature-enablement queries from their
 * configs. Most sub-providers are created lazily on first access. Text style lives in a companion
 * field, so all instances read and write one shared value.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.daldario.cloud.integration.core.configuration.EnalabilityValidator
import com.daldario.cloud.ui.R

/**
 * UI Configuration provider of chat components
 * @constructor
 *
 * @param context to access resources
 */
class ChatUIProvider(context: Context) : UIProvider<Unit, Unit, Unit>(), EnalabilityValidator {
    val timestampUIProvider: TimestampUIProvider by lazy { TimestampUIProvider(context) }
    val datestampUIProvider: DatestampUIProvider by lazy { DatestampUIProvider(context) }
    /**
     * Passing the lazy datestamp and timestamp providers here forces both to be created during
     * construction, so they are never deferred.
     */
    val chatElementsUIProvider: ChatElementsUIProvider = ChatElementsUIProvider(
        context = context,
        datestampUIProvider = datestampUIProvider,
        timestampUIProvider = timestampUIProvider
    )

    val conversationDisconnectUIProvider: ChatBottomButtonUIProvider = ChatBottomButtonUIProvider()

    val progressSpinnerUIProvider = ProgressSpinnerUIProvider()

    val chatInputUIProvider = ChatInputUIProvider(context)

    val typingUIProvider: TypingUIProvider by lazy { TypingUIProvider(context) }
    val queueCmpUIProvider: QueueCmpUIProvider by lazy { QueueCmpUIProvider(context) }
    val uploadsCmpUIProvider by lazy { UploadsbarCmpUIProvider(context) }

    val chatBarCmpUiProvider: ChatBarCmpUIProvider by lazy { ChatBarCmpUIProvider(context) }

    val fastScrollUIProvider: FastScrollUIProvider by lazy { FastScrollUIProvider() }

    /**
     * mutate() gives this drawable its own state, so later tint or alpha changes stay local to it.
     */
    var chatBackground: Drawable? = ColorDrawable(ContextCompat.getColor(context, R.color.chat_back)).mutate()

    /**
     * Reads and writes the companion field, so a value set through one instance is seen by every
     * instance.
     */
    var textStyleConfig: StyleConfig
        get() = ChatUIProvider.textStyleConfig
        set(value) { ChatUIProvider.textStyleConfig = value }

    init {
        // Each new instance resets the shared style to size 16 and the primary dark colour. This
        // replaces any style set through an earlier instance.
        textStyleConfig = StyleConfig(16, ContextCompat.getColor(context, R.color.colorPrimaryDark))
    }

    companion object {
        internal var textStyleConfig: StyleConfig = StyleConfig()
    }


    override var overrideFactory: Unit = Unit

    /**
     * Maps known feature names to the matching sub-provider's flag, and a null flag falls back to
     * originalValue. "typingIndication" returns typingUIProvider.enabled with no fallback. An
     * unknown name returns null so the caller can consult another source. A lookup also creates
     * the queried lazy provider if it does not exist yet.
     */
    override fun isEnabled(name: String, originalValue: Boolean?, findData: Any?): Boolean? {
        return when (name) {
            "DatestampDisplay" ->
                datestampUIProvider.uiConfig.enabled ?: originalValue

            "TimestampDisplay" ->
                timestampUIProvider.uiConfig.enabled ?: originalValue

            "ChatFastScroll" ->
                fastScrollUIProvider.uiConfig.enabled ?: originalValue

            "typingIndication" ->
                typingUIProvider.enabled

            "chatbar" ->
                chatBarCmpUiProvider.uiConfig.enabled ?: originalValue

            "endLiveChatSupport" ->
                chatBarCmpUiProvider.uiConfig.endLiveChatSupport ?: originalValue

            else -> null
        }
    }


}
