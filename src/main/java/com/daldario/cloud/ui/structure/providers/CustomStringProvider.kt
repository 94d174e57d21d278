package com.daldario.cloud.ui.structure.providers

/**
 * Gives the host's text for a string id; null when it has none.
 */
interface CustomStringProvider {
    fun provide(input: String): String?

    fun provide(id: String, fallback: String?): String?
}
