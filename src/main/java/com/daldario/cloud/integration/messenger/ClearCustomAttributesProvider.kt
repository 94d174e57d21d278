package com.daldario.cloud.integration.messenger

/**
 * Custom attributes provider used when custom attributes are cleared. Returns no attributes.
 */
internal object ClearCustomAttributesProvider : () -> Map<String, String> {
    /**
     * Always returns an empty map, so no attributes follow a clear.
     */
    override fun invoke() = emptyMap<String, String>()
}
