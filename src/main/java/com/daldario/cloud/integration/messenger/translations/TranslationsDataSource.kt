/*
 * Contract for a suspending source that returns raw translations text for a given language.
 */
package com.daldario.cloud.integration.messenger.translations

internal interface TranslationsDataSource {
    suspend fun fetch(language: String): String
}
