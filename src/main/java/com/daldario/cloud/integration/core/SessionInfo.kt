/*
 * Holds a session id with two key-value maps: extraData, which is public, and configurations,
 * which is module-internal. update merges another session's maps into these, override replaces
 * them, and the typed getters return stored values through getAs.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.getAs

open class SessionInfo(var id: String = "") {

    /**
     * Internal to the module, so outside code reaches it only through the configuration methods
     * below.
     */
    internal val configurations = mutableMapOf<String, Any?>()

    val extraData = mutableMapOf<String, Any?>()

    fun update(info: SessionInfo) {
        // Returns early when info equals this, so merging a session into itself is a no-op.
        if (this == info) return
        extraData.putAll(info.extraData)
        configurations.putAll(info.configurations)
    }

    fun override(info: SessionInfo) {
        // If info were this same object, the clear calls below would wipe the maps before they
        // could be copied back, leaving both empty.
        if (this == info) return
        extraData.clear()
        extraData.putAll(info.extraData)
        configurations.clear()
        configurations.putAll(info.configurations)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtraData(dataKey: String): T {
        return getAs(extraData[dataKey])
    }

    fun removeExtraData(dataKey: String) {
        extraData.remove(dataKey)
    }

    fun addExtraData(vararg data: Pair<String, Any?>) {
        extraData.putAll(data)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getConfiguration(key: String): T {
        return getAs(configurations[key])
    }

    /**
     * Returns this so calls can be chained, for example SessionInfo("a").addConfigurations("k" to
     * 1).
     */
    fun addConfigurations(vararg data: Pair<String, Any?>): SessionInfo {
        configurations.putAll(data)
        return this
    }

    fun removeConfiguration(key: String) {
        configurations.remove(key)
    }

    override fun toString(): String {
        // Shows only the id and the extraData entries; configurations are left out.
        return "SessionInfo: [id:$id], [extraData:${extraData.entries.map { "[${it.key}, ${it.value}]" }}]"
    }
}
