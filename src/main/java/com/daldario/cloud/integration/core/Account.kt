package com.daldario.cloud.integration.core

/**
 * The Account class simply holds information for the Account without doing anything else
 * It is here to help abstract the type of account thus allowing for polymorphism
 */
open class Account(override var apiKey: String = "",
                   override var info: SessionInfo = SessionInfo()) : AccountInfo {

    constructor(account: AccountInfo) : this(account.apiKey, account.info)

    /**
     * Equality looks only at apiKey, so two accounts with different info are equal, and an Account
     * also equals a bare String holding the same key.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Account -> apiKey == other.apiKey
            is String -> apiKey == other
            else -> false
        }
    }

    /**
     * Hashes the apiKey alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return apiKey.hashCode()
    }

    /**
     * Only info is merged from the other account; apiKey is left unchanged.
     */
    override fun update(account: AccountInfo) {
        info.update(account.info)
    }

}
