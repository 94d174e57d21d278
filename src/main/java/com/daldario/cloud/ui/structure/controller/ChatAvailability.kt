/*
 * Reports whether chat is available for an account by asking the factory for a provider and
 * forwarding its result to the callback, or null when that account type has none.
 */
package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.core.utils.MutableLazy
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider

object ChatAvailability {
    /**
     * Being an internal var, code in the same module can swap in another factory before checks
     * run.
     */
    internal var factory: ChatAvailabilityFactory by MutableLazy { ChatAvailabilityFactory.DefaultFactory() }

    @JvmStatic
    fun checkAvailability(account : AccountInfo, callback : (Boolean?) -> Unit) {
        val provider: ChatAvailabilityProvider? = factory.create(account)
        if (provider == null) {
            callback(null)
            return
        }
        provider?.checkAvailability(account) { callback(it.isAvailable) }
    }
}
