/*
 * Turns a JSON array into a list of NRChannel by passing each element to ChannelDeserializer, so
 * every item gets its subtype from its own "channel" field.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.NRChannel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChannelListDeserializer: JsonDeserializer<List<NRChannel>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<NRChannel> {
        val channelDeserializer = ChannelDeserializer()
        // A null array yields an empty mutable list; elements keep array order, and the type
        // passed on is always NRChannel.
        return json?.asJsonArray?.map {
            channelDeserializer.deserialize(
                it,
                NRChannel::class.java,
                context
            )
        }?.toMutableList()
            ?: mutableListOf()
    }
}
