// Stands in for the messenger transport library's Vault (not served): where a client keeps what
// outlives it, here the session token under keys.tokenKey.
package com.daldario.cloud.messenger.transport.util

abstract class Vault(val keys: Keys) {
    class Keys(val vaultKey: String, val tokenKey: String, val authRefreshTokenKey: String, val wasAuthenticatedKey: String)

    abstract fun store(key: String, value: String)

    abstract fun fetch(key: String): String?

    abstract fun remove(key: String)
}
