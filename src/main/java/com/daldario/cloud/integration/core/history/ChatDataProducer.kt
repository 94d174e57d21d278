/*
 * Declares a source of chat history that takes ChatDataRequest objects and reports results through
 * two settable callbacks; the nested Default refuses every request.
 */
package com.daldario.cloud.integration.core.history

interface ChatDataProducer {

    var onChatStatementAdded: ((Any?) -> Unit)?

    var onChatDataResponse: ((Any?) -> Unit)?

    fun produceChatData(chatDataRequest: ChatDataRequest): Boolean

    class Default : ChatDataProducer {

        override var onChatStatementAdded: ((Any?) -> Unit)? = null

        override var onChatDataResponse: ((Any?) -> Unit)? = null

        /**
         * Returns false and never invokes either callback.
         */
        override fun produceChatData(chatDataRequest: ChatDataRequest): Boolean {
            return false
        }
    }
}
