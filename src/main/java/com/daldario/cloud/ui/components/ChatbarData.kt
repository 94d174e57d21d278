/*
 * Holds optional chat bar content: agent text, image URL or drawable, end-chat text and two
 * callbacks. merge copies only the other instance's non-null fields onto this one, so a partial
 * update never clears existing values.
 */
package com.daldario.cloud.ui.components

import android.graphics.drawable.Drawable

class ChatbarData() {
    var agentText: String? = null
    var agentImageUrl: String? = null
    var agentDrawable: Drawable? = null
    var endChatText: String? = null
    var onUserTranscript: (() -> Unit)? = null
    var onEndChat: (() -> Unit)? = null

    fun merge(data: ChatbarData) {
        data.agentDrawable?.let {
            agentDrawable = it
        }
        data.agentImageUrl?.let {
            agentImageUrl = it
        }
        data.agentText?.let {
            agentText = it
        }
        data.endChatText?.let {
            endChatText = it
        }
        data.onEndChat?.let {
            onEndChat = it
        }
        data.onUserTranscript?.let {
            onUserTranscript = it
        }
    }
}
