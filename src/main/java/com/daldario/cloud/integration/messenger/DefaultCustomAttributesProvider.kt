package com.daldario.cloud.integration.messenger

/**
 * Default custom attributes provider. Returns no attributes.
 */
internal object DefaultCustomAttributesProvider : () -> Map<String, String> {
    /**
     * Always returns an empty map, so there are no attributes by default.
     */
    override fun invoke() = emptyMap<String, String>()
}
