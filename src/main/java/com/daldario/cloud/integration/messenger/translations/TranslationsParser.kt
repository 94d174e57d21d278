/*
 * Turns translations JSON text into a TranslationsResponse using Gson, which can be injected and
 * is otherwise created by default.
 */
package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.model.Parser
import com.google.gson.Gson

/**
 * Parser for languages litebox translation
 */
internal class TranslationsParser(private val gson: Gson = Gson()) : Parser<String, TranslationsRepository.TranslationsResponse> {
    override fun parse(data: String): TranslationsRepository.TranslationsResponse {
        // Malformed JSON makes Gson throw rather than return a partial result.
        return gson.fromJson(data, TranslationsRepository.TranslationsResponse::class.java)
    }
}
