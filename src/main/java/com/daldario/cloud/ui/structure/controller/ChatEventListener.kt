/*
 * Chat callbacks for upload requests, selected links and phone numbers, and state changes; each
 * defaults to a no-op.
 */
package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.integration.core.StateEvent

interface ChatEventListener : ErrorListener {
    fun onUploadFileRequest() {}
    fun onUrlLinkSelected(url: String) {}
    fun onPhoneNumberSelected(phoneNumber: String) {}
    fun onChatStateChanged(stateEvent: StateEvent) {}
}
