/*
 * Declares what a chat input view must expose: listener slots for input and autocomplete
 * callbacks, send and permission-request callbacks, UI config, the upload switch and the visible
 * area.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Rect

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.SendCmpUIProvider

interface ChatInputViewProvider : ChatComponent<ChatInputData> {
    var inputListener: InputViewListener?
    var listener: AutocompleteListener?
    var onSend: ((String) -> Unit)?
    var requestPermissions: ((String, ((Boolean) -> Unit)?) -> Unit)?
    var sendCmpFactory: SendCmpUIProvider.SendCmpUIProviderFactory?
    var uiConfig: AutocompleteViewUIConfig
    /**
     * Returns null unless an implementation supplies a context.
     */
    val vContext: Context?
        get() = null

    var visibleRect: Rect
    var isUploadEnabled: Boolean
}
