/*
 * Builds BotChatSettings from the configuration response in stages, each reading the same JSON
 * object with a plain Gson. A "controlGroup" key stops everything with an exception. Otherwise the
 * whole object is parsed first, and feedback plus two flags are then taken from
 * conversationSettings.data. FeedbackConfiguration and CustomTextsConfig are parsed from the top
 * level, getDictionary merges the language dictionary from its feedback and thumbs texts, and an
 * faqData array is read last. Later stages overwrite fields set by earlier ones, so their order
 * decides the result.
 */
package com.daldario.cloud.integration.bot.utils

import android.util.Log
import com.daldario.cloud.integration.bot.BotChatSettings
import com.daldario.cloud.integration.bot.CustomTextsConfig
import com.daldario.cloud.integration.bot.FeedbackConfiguration
import com.daldario.cloud.integration.bot.models.FaqDataResponse
import com.daldario.cloud.integration.core.configuration.FeedbackFtr
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type
import java.security.AccessControlException

/**
 * Class to convert the gson response from configuration api into a BotChatSettings object.
 * The feedback configuration is parsed into a FeedbackFtr object.
 * FaqData objects are also parsed from the gson.
 */
@Instrumented
class ConfigurationDeserializer() : JsonDeserializer<BotChatSettings> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BotChatSettings {
        // Only the key's presence is checked, not its value, and the exception leaves before any
        // field is parsed.
        json?.asJsonObject?.takeIf { it.has("controlGroup") }?.let {
            throw AccessControlException("This client is on 'ControlGroup'. Configurations are not available.")
        }
        val gson = GsonBuilder().create()
        // GsonBuilder().create() has no custom adapters, so this base parse does not call back
        // into this deserializer.
        val botChatSettings = gson.fromJson(json, BotChatSettings::class.java)
        // The block runs only when conversationSettings.data exists; if either level is absent,
        // the feedback set by the base parse is kept.
        val feedbackJson = json?.asJsonObject?.get("conversationSettings")?.asJsonObject?.get("data")
        feedbackJson?.let {
            botChatSettings.feedback = gson.fromJson(it, FeedbackFtr::class.java)
            val dataJson = it.asJsonObject
            dataJson?.let { data ->
                botChatSettings.requireAPIKey = data.getAsJsonPrimitive("requireAPIKey")?.asBoolean
                botChatSettings.askAgent = data.getAsJsonPrimitive("askAgent")?.asBoolean
            }
        }
        // This runs after the feedback block so the config attaches to whichever feedback object
        // is final; if it ran earlier, replacing feedback above would discard it. The dictionary
        // below is set on this same config.
        botChatSettings.feedback.feedbackConfig = gson.fromJson(json, FeedbackConfiguration::class.java)
        // parse custom dictionary
        botChatSettings.feedback.feedbackConfig.dictionary =
            getDictionary(json?.asJsonObject?.get("languageDictionary"), gson)
        // This is parsed from the top-level object again, so its fields come from top-level keys
        // rather than from a nested element.
        botChatSettings.customTextsConfig = gson.fromJson(json, CustomTextsConfig::class.java)
        // If faqData is absent or is not an array, whatever the base parse produced is left in
        // place.
        json?.asJsonObject?.get("faqData")?.takeIf { it.isJsonArray }?.let {
            botChatSettings.faqData = gson.fromJson(it, Array<FaqDataResponse>::class.java)
        }
        return botChatSettings
    }

    /**
     * Returns an empty map when the element is null or nothing parses, and accepts the dictionary
     * either as a JSON object or as a string that embeds one. Entries under "thumbs" are added
     * after those under "feedback", so a key present in both takes the thumbs text.
     */
    private fun getDictionary(
        dictionaryJson: JsonElement?,
        gson: Gson
    ): MutableMap<String, String> {
        val dictionary = mutableMapOf<String, String>()
        dictionaryJson?.let { dictionaryElement ->
            val dictionaryObject = dictionaryElement.takeIf { it.isJsonObject }?.asJsonObject
            if (dictionaryObject == null) {
                try {
                    dictionaryElement.asString?.let { dictionaryString ->
                        val dubJsonStart = dictionaryString.indexOf("={")
                        if (dubJsonStart > -1) {
                            val objectStart = dubJsonStart+1
                            val jsonElement = JsonParser.parseString(dictionaryString.substring(objectStart, dictionaryString.length - 1))
                            // A missing feedback key contributes an empty map, so the thumbs step
                            // still runs.
                            val feedbackTextsJson = jsonElement?.asJsonObject?.get("feedback")?.let {
                                gson.fromJson<MutableMap<String, String>>(
                                    it,
                                    object : TypeToken<MutableMap<String, String>>() {}.type
                                )
                            } ?: mutableMapOf()
                            dictionary.putAll(feedbackTextsJson)
                            jsonElement?.asJsonObject?.get("thumbs")?.let {
                                val thumbsTextsJson = gson.fromJson<MutableMap<String, String>>(
                                    it,
                                    object : TypeToken<MutableMap<String, String>>() {}.type
                                )
                                dictionary.putAll(thumbsTextsJson)
                            }
                        }
                    }
                } catch (error: JsonSyntaxException) {
                    // A syntax error stops the rest of the string form, and only entries already
                    // added are kept.
                    Log.e(
                        "ConfigDeserializer",
                        "failed to parse languageDictionary"
                    )
                }
            } else {
                // A missing feedback or thumbs key makes fromJson return null, which the let calls
                // then skip.
                try {
                    val feedbackTextsJson = gson.fromJson<MutableMap<String, String>>(
                        dictionaryObject.get("feedback"),
                        object : TypeToken<MutableMap<String, String>>() {}.type
                    )
                    feedbackTextsJson?.let { dictionary.putAll(it) }
                    // Thumbs has its own try, so a failure there keeps the feedback entries, while
                    // a feedback failure skips thumbs entirely.
                    try {
                        val thumbsTextsJson = gson.fromJson<MutableMap<String, String>>(
                            dictionaryObject["thumbs"],
                            object : TypeToken<MutableMap<String, String>>() {}.type
                        )
                        thumbsTextsJson?.let { dictionary.putAll(it) }
                    } catch (error: JsonSyntaxException) {
                        Log.e(
                            "ConfigDeserializer",
                            "failed to parse languageDictionary"
                        )
                    }
                } catch (error: JsonSyntaxException) {
                    Log.e(
                        "ConfigDeserializer",
                        "failed to parse languageDictionary"
                    )
                }
            }

        }
        return dictionary
    }
}
