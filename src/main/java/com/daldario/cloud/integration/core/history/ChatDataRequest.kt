/*
 * Describes one request for chat history, tagged with a reason, a generated id, a mutable status
 * and a slot for its response.
 */
package com.daldario.cloud.integration.core.history

import com.daldario.cloud.core.utils.SystemUtil

data class ChatDataRequest(
    val reason: RequestReason = RequestReason.UserRequest
) {

    /**
     * Generated for each instance and shown by toString, but left out of equals and hashCode.
     */
    val id = SystemUtil.generateUniqueId()

    private val direction = RequestDirection.Backward

    internal var postRequestExec: (() -> Unit)? = null

    var requestStatus: RequestStatus = RequestStatus.Idle

    private var anchor: Any? = null

    var response: ChatDataResponse? = null

    /**
     * Two requests with the same reason compare equal even when their ids, status or response
     * differ, so a set or map keyed by requests holds at most one per reason.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatDataRequest) return false
        return reason == other.reason
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "ChatDataRequest::id:$id-Reason:${reason.reason}"
    }


    @Retention(AnnotationRetention.SOURCE)
    private annotation class RequestDirection {
        companion object {
            const val Forward = "requestForwardData"
            const val Backward = "requestBackwardData"
        }
    }

    enum class RequestReason(val reason: String) {
        InitialRequest("InitialRequest"),
        ReconnectionRequest("ReconnectionRequest"),
        UserRequest("UserRequest")
    }

    enum class RequestStatus {
        Idle, CanLoad, Success, Timeout, Error, HistoryFetchFailure, CanceledBusy, CanceledInactive, CanceledRedundant
    }
}
