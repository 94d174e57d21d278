/*
 * Maps an account to a provider that can check its chat availability; the default factory serves
 * only messenger accounts and returns null for every other type, which ChatAvailability passes on
 * to its callback as null.
 */
package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.messenger.DefaultMessengerLoadStrategy
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider

internal interface ChatAvailabilityFactory {
    class DefaultFactory : ChatAvailabilityFactory {
        override fun create(account: AccountInfo): ChatAvailabilityProvider? {
            return when (account) {
                is MessengerAccount -> DefaultMessengerLoadStrategy()
                else -> null
            }
        }
    }

    fun create(account: AccountInfo): ChatAvailabilityProvider?
}
