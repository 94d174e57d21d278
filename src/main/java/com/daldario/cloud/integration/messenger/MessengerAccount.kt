package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.Account
import com.daldario.cloud.integration.core.AccountInfo

/**
 * Account for the Messenger integration
 *
 * @param deploymentId identifier of the account
 */
class MessengerAccount : Account {

    constructor(deploymentId: String, domain: String) : super(deploymentId) {
        // Assigning the getter's value writes it through the setter, so the configuration holds a
        // "domain" entry before the real value replaces it.
        this.domain = this.domain
        this.domain = domain
    }

    internal constructor(accountInfo: AccountInfo) : super(accountInfo) {
        // Writes the stored domain, or "missing_data" when absent or null, back into the
        // configuration so the key always exists.
        this.domain = this.domain
    }

    /**
     * The domain for the organization.
     */
    var domain: String
        get() = info.getConfiguration("domain") as String? ?: "missing_data"
        set(value) {
            info.addConfigurations("domain" to value)
        }

    /**
     * Deployment Id
     */
    var deploymentId: String
        get() = (apiKey.takeIf { !it.isNullOrBlank() }) ?: "missing_data"
        set(value) {
            // Stored as the account's apiKey; a null or blank apiKey reads back as "missing_data".
            apiKey = value
        }
    /**
     * Logging flag kept in the account configuration
     */
    var logging: Boolean?
        get() = info.getConfiguration("logging") as Boolean?
        set(value) {
            info.addConfigurations("logging" to value)
        }

    var authenticationInfo: AuthenticationInfo?
        get() = info.getExtraData("AuthenticationInfo") as AuthenticationInfo?
        private set(value) {
            info.addExtraData("AuthenticationInfo" to value)
        }

    /**
     * Sets the authentication info from an authorization code
     */
    fun setAuthenticationInfo(authCode: String, redirectUri: String, codeVerifier: String?) {
        // The setter is private, so an authorization code is the only way to set this from
        // outside.
        authenticationInfo =
            AuthenticationInfo(authCode, redirectUri, codeVerifier)
    }

    /**
     * Custom attributes stored in the account extra data
     */
    @Suppress("UNCHECKED_CAST")
    var customAttributes: Map<String, String>
        get() = info.getExtraData("CustomAttributes") as Map<String, String>? ?: emptyMap()
        set(value) {
            info.addExtraData("CustomAttributes" to value)
        }
}
