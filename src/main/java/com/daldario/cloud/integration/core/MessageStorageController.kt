/*
 * Sets out a message store of type T that can be paused, resumed, counted and cleared. Indexed
 * access and iteration throw unless an implementation overrides them.
 */
package com.daldario.cloud.integration.core

interface MessageStorageController<T> {

    fun resume()

    fun pause()

    val count: Int

    fun clear()

    /**
     * Does nothing by default, so implementations need not override it.
     */
    fun destruct() {

    }

    fun get(index: Int): T = throw UnsupportedOperationException("Region doesn't support this operation")

    fun forEachIndexed(block: (Int, T) -> Unit) {
        throw UnsupportedOperationException("Region doesn't support this operation")
    }
}
