/*
 * Reports an account's availability asynchronously by passing an AvailabilityResult to a callback.
 */
package com.daldario.cloud.integration.utils

import com.daldario.cloud.integration.core.AccountInfo

interface ChatAvailabilityProvider {
    fun checkAvailability(account: AccountInfo, callback: (AvailabilityResult) -> Unit)
}
