package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import com.daldario.cloud.integration.core.AccountInfo

/**
 * Creates the chat handler for an account; null when no handler supports the account.
 */
interface HandlerFactory {
    fun getHandler(context: Context, account: AccountInfo): ChatHandler?
}
