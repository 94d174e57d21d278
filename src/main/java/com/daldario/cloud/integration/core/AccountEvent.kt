package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * The AccountEvent class is a "data" event that carries an account as its data.
 */
class AccountEvent(account: AccountInfo) :
        Event("data", data = account) {
    /**
     * The cast assumes data still holds an AccountInfo; replacing data with another type makes
     * this getter throw.
     */
    val account: AccountInfo
        get() {
            return data as AccountInfo
        }
}
