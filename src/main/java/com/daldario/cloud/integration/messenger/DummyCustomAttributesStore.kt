package com.daldario.cloud.integration.messenger

import com.daldario.cloud.messenger.transport.core.CustomAttributesStore

/**
 * Custom attributes store of the dummy [com.daldario.cloud.messenger.transport.core.MessagingClient].
 * Stores nothing and always provides empty attributes.
 */
internal class DummyCustomAttributesStore : CustomAttributesStore {
    override fun get() = emptyMap<String, String>()
    /**
     * Returns false because nothing is ever stored; get() stays empty.
     */
    override fun add(customAttributes: Map<String, String>): Boolean = false
}
