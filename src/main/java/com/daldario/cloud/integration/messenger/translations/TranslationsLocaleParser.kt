package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.model.Parser
import java.util.Locale

internal class TranslationsLocaleParser : Parser<Locale, String> {
    override fun parse(data: Locale): String {
        // The tag is lowercased and hyphenated, for example Locale.TAIWAN gives "zh-tw", to match
        // the map keys.
        val language = data.toLanguageTag().lowercase(data)

        // The whole tag or its leading subtags are matched first, in map order, so longer tags
        // come before their prefixes: "en-us" must precede "en". A supported language thus wins
        // over a region code, as "es" over the "ar" of "es-ar". Only then is a key matched by
        // substring, so "nb-no" still gives "no".
        for (key in languageMap.keys) {
            if (language == key || language.startsWith("$key-"))
                return languageMap[key]!!
        }
        for (key in languageMap.keys) {
            if (language.contains(key))
                return languageMap[key]!!
        }
        // An unsupported locale yields an empty string rather than a default language.
        return ""
    }

    companion object {
        // A map of user's provided locales that are supported by Livebox to be able to properly map
        // compatible ones to the correct ones we support
        val languageMap = mapOf(
            "zh-cn" to "zh-cn",
            "zh-hans-cn" to "zh-cn",
            "zh-tw" to "zh-tw",
            "zh-hant-tw" to "zh-tw",
            "pt-br" to "pt-br",
            "pt-pt" to "pt-pt",
            "en-us" to "en-us",
            "en" to "en-us",
            "ar" to "ar",
            "cs" to "cs",
            "da" to "da",
            "nl" to "nl",
            "fi" to "fi",
            "fr" to "fr",
            "de" to "de",
            "he" to "he",
            "it" to "it",
            "ja" to "ja",
            "ko" to "ko",
            "no" to "no",
            "pl" to "pl",
            "ru" to "ru",
            "es" to "es",
            "sv" to "sv",
            "th" to "th",
            "tr" to "tr",
            "et" to "et",
            "lt" to "lt",
            "lv" to "lv",
            "uk-ua" to "uk",
            "hu-hu" to "hu",
            "vi-vn" to "vi"
        )
    }
}
