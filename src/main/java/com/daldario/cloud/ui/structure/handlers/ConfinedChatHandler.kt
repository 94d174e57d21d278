/*
 * Declares the chat lifecycle and messaging calls a handler exposes. Implementors must provide
 * scope, isActive, reconnectChat, updateCustomAttributes and isLiveChat; the other calls default
 * to doing nothing.
 */
package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.configuration.EnalabilityValidator
import com.daldario.cloud.integration.utils.FileUploadInfo

interface ConfinedChatHandler: EnalabilityValidator {

    fun startChat(accountInfo: AccountInfo) {}
    fun endChat(forceClose:Boolean = false) {}
    val scope: StatementScope
    fun isActive(): Boolean
    fun reconnectChat()
    fun updateCustomAttributes(customAttributes: Map<String, String>)
    fun destruct() {}
    fun logoutFromAuthenticatedSession() {}
    fun post(message: ChatStatement) {}
    fun isLiveChat() : Boolean
    fun uploadFile(uploadInfo: FileUploadInfo, uploadCompletion: ((Any?) -> Unit)? = null) {}
}
