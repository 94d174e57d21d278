/*
 * Runs one history request on the chat's main scope. A latest-history request first holds message
 * traffic and drops the cached conversation. Then the next page is requested and the job waits.
 * onHistoryFetched cancels the wait on success; otherwise the timeout or a thrown error fails the
 * request.
 */
package com.daldario.cloud.integration.messenger

import android.util.Log
import com.daldario.cloud.integration.core.history.ChatDataRequest
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * Load chat data.
 */
internal suspend fun MessengerChat.loadChatData(chatDataRequest: ChatDataRequest) {
    Log.d(
        "MessengerChat",
        "loadChatData: requesting history load. [reason = ${chatDataRequest.reason}]\n" +
            ">>>>> Fetching history on chatState = $chatState"
    )
    if (chatDataRequest.reason.isReasonToFetchLatest()) {
        pauseMessagesTransit()
        if (chatDataRequest.postRequestExec == null) {
            // A follow-up the caller already set is kept; otherwise held traffic resumes once the
            // request ends.
            chatDataRequest.postRequestExec = ResumeMessagesTransitAction(this)
        }
        fetchedChatStart = false
        client.invalidateConversationCache()
    }
    try {
        historyLoad()
        delay(chatDataRequestTimeout)
        onChatDataRequestFailure(ChatDataRequest.RequestStatus.Timeout)
    } catch (e: Exception) {
        if (e is CancellationException) {
            Log.i("MessengerChat", "history job got canceled")
        } else {
            e.printStackTrace()
            onChatDataRequestFailure(ChatDataRequest.RequestStatus.Error)
        }
    }
}
