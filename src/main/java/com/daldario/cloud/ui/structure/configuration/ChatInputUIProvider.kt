/*
 * Builds the chat input view through a replaceable factory. The default factory creates a
 * ChatAutocompleteView, adjusts this provider's uiConfig on every call, and then gives the view a
 * ChatInputUIConfig combined from that config and the send button provider's uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.autocomplete.ChatAutocompleteUIConfig
import com.daldario.cloud.ui.views.autocomplete.ChatAutocompleteView
import com.daldario.cloud.ui.views.autocomplete.ChatInputUIConfig
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider

class ChatInputUIProvider(context: Context) : UIProvider<ChatInputUIProvider.ChatInputUIProviderFactory, Unit, Unit>() {

    interface ChatInputUIProviderFactory {
        fun create(context: Context): ChatInputViewProvider {
            return ChatAutocompleteView(context)
        }
    }

    var uiConfig: ChatAutocompleteUIConfig = ChatAutocompleteUIConfig(context)
    val sendCmpUIProvider = SendCmpUIProvider(context)
    override var overrideFactory: ChatInputUIProviderFactory = object : ChatInputUIProviderFactory {
        override fun create(context: Context): ChatInputViewProvider = super.create(context).apply {
            // This changes the provider-level config, not the view's. Each create resets margin to
            // zero and padding to 8.px on all four sides, replacing any values a caller set
            // earlier.
            this@ChatInputUIProvider.uiConfig.run {
                margin = intArrayOf(0, 0, 0, 0)
                padding = intArrayOf(8.px, 8.px, 8.px, 8.px)
                // If the drawable lookup returns null, the existing uploadImage is kept.
                ContextCompat.getDrawable(context, R.drawable.attach_2)?.run { uploadImage = this }
            }

            // Inside apply, uiConfig resolves to the view's own property. It is built after the
            // edits above, from both provider configs.
            uiConfig = ChatInputUIConfig(
                this@ChatInputUIProvider.uiConfig,
                sendCmpUIProvider.uiConfig
            ).apply {
                conversationFragmentHeight = this@ChatInputUIProvider.uiConfig.conversationFragmentHeight
                // Each background is replaced only when its drawable lookup returns a value.
                ContextCompat.getDrawable(context, R.drawable.user_input_background_2)?.run { noPopupBackground = this }
                ContextCompat.getDrawable(context, R.drawable.autocomplete_background)?.run { textViewBackground = this }
            }
        }
    }
}
