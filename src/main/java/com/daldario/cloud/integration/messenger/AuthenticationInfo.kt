/*
 * Holds an auth code, a redirect URI and an optional code verifier as a value object compared
 * field by field.
 */
package com.daldario.cloud.integration.messenger

data class AuthenticationInfo(val authCode: String,
                                       val redirectUri: String,
                                       val codeVerifier: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationInfo) return false

        if (authCode != other.authCode) return false
        if (redirectUri != other.redirectUri) return false
        if (codeVerifier != other.codeVerifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authCode.hashCode()
        result = 31 * result + redirectUri.hashCode()
        // A null code verifier contributes 0, so two instances that both lack it still hash alike,
        // while a difference in any field makes them unequal.
        result = 31 * result + (codeVerifier?.hashCode() ?: 0)
        return result
    }
}
