package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.utils.Completion
import com.daldario.cloud.integration.core.AccountInfo

/**
 * Supplied by the host app: completes an account before a chat starts and receives the account
 * back when the chat changes it.
 */
interface AccountInfoProvider {
    fun provide(account: AccountInfo, callback: Completion<AccountInfo>)

    fun update(account: AccountInfo)
}
