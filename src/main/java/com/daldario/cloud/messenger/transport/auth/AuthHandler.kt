/*
 * Declares logout, authorization with a code, token refresh reporting a boolean, JWT access and
 * clearing.
 */
package com.daldario.cloud.messenger.transport.auth

interface AuthHandler {
    fun logout()
    fun authorize(authCode: String, redirectUri: String, codeVerifier: String?)
    fun refreshToken(callback: (Boolean) -> Unit)
    fun getJwt(): String
    fun clear()
}
