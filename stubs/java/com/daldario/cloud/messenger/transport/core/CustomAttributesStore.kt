// Stands in for the messenger transport library's CustomAttributesStore (not served): the custom
// attributes that go with the user's messages.
package com.daldario.cloud.messenger.transport.core

interface CustomAttributesStore {
    fun get(): Map<String, String>

    /** false when the attributes were not taken (they would pass the size limit) */
    fun add(customAttributes: Map<String, String>): Boolean
}
