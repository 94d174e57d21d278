/*
 * Holds the outcome of one account's availability check; reason and error stay null unless a
 * caller sets them.
 */
package com.daldario.cloud.integration.utils

import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.UnavailableReason

/**
 * Starts as unavailable unless the caller passes true.
 */
class AvailabilityResult(val account: AccountInfo, var isAvailable: Boolean = false) {
    var reason: UnavailableReason? = null
    var error: NRError? = null
    override fun toString(): String {
        return "[isAvailable]=$isAvailable, [reason]=$reason, [error]=$error"
    }
}
