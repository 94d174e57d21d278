/*
 * Parses one JSON object into the class Channels gives for its integer "channel" field, or returns
 * a bare NRChannel if that parse yields null.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.NRChannel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

@Instrumented
class ChannelDeserializer : JsonDeserializer<NRChannel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NRChannel {
        // A null element or a missing "channel" key gives kind 0.
        val  kind =  json?.asJsonObject?.getAsJsonPrimitive("channel")?.asInt ?: 0
        // A plain Gson has no registered adapters, so this deserializer is not entered again.
        val gson = Gson()
        return gson.fromJson(
            json,
            Channels.getClassType(kind)
        ) ?: NRChannel()
    }

}
