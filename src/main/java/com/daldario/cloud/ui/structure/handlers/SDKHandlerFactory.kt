package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.messenger.MessengerEngine
import com.daldario.cloud.integration.utils.ChatEngineFactory
import com.daldario.cloud.ui.messenger.MessengerChatUIHandler

/**
 * Builds chat handlers by account type. Only a MessengerAccount yields a handler; any other
 * account gets null.
 */
class SDKHandlerFactory : HandlerFactory {

    var engineFactory : ChatEngineFactory = ChatEngineFactory.Default()

    override fun getHandler(context: Context, account: AccountInfo): ChatHandler? {
        return if (account is MessengerAccount) {
            // engineFactory is a public var, so a different factory can be set before this call.
            val engine = engineFactory.create(context,MessengerEngine::class.java)

            MessengerChatUIHandler(
                context,
                engine,
                (engine as? ChatDataProducer) ?: ChatDataProducer.Default()
            )
        } else null
    }

}
