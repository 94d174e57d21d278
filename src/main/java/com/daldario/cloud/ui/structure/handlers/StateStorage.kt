/*
 * Keeps a mutable key-to-value map of UI state. Values go in through add and come back from get
 * cast to the caller's type, and matchesAny tests a stored value against a set of candidates.
 */
package com.daldario.cloud.ui.structure.handlers

import android.util.Log

import java.util.LinkedHashMap

class StateStorage {
    private val storage = LinkedHashMap<String, Any?>()

    fun add(key: String, value: Any) {
        Log.v("storage", "storing $key, $value")
        storage[key] = value
    }

    fun <T: Any> get(key: String, _default: T? = null): T? {
        val value = storage[key]
        return value?.let {
            it as T
        } ?: run {
            // a missing key takes the given default, which is kept for later lookups
            if (_default != null) {
                storage[key] = _default
            }
            _default
        }
    }

    /**
     * False when the key is absent or holds null; otherwise true if any candidate equals the
     * stored value.
     */
    fun matchesAny(key: String, vararg others: Any): Boolean {
        return storage[key]?.let { others.contains(it) } ?: false
    }

    fun remove(key: String) {
        storage.remove(key)
    }

    fun clear() {
        storage.clear()
    }

}
