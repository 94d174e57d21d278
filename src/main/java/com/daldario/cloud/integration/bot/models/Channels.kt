/*
 * Holds the channel type codes, a lint-checked annotation that limits Int parameters to those
 * codes, and two helpers. One parses a JSON string into an NRChannel through ChannelDeserializer.
 * The other maps a type code to the NRChannel subclass that should represent it.
 */
package com.daldario.cloud.integration.bot.models

import androidx.annotation.IntDef
import com.daldario.cloud.integration.bot.utils.ChannelDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object Channels {
    @IntDef(None, Ticket, Chat, URL, PhoneNumber)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChannelType

    const val None = 0
    const val Ticket = 1
    const val Chat = 3
    const val URL = 4
    const val PhoneNumber = 5

    @JvmStatic
    fun deserialize(json:String):NRChannel {
        // Registering ChannelDeserializer means every NRChannel parsed with this Gson goes through
        // that custom deserializer.
        val gson:Gson? = GsonBuilder()
            .registerTypeAdapter(NRChannel::class.java, ChannelDeserializer())
            .create()
        // GsonBuilder.create() returns a Gson, so parsing runs through the instrumented fromJson
        // wrapper.
        return if (gson == null) gson?.fromJson(json, NRChannel::class.java)!! else GsonInstrumentation.fromJson(gson, json, NRChannel::class.java)
    }


    /**
     * Only Chat and PhoneNumber have subclasses; Ticket, URL, None and any other code map to plain
     * NRChannel.
     */
    fun getClassType(@ChannelType channelType:Int) : Class<out NRChannel> {
        return when (channelType) {
            Chat -> ChatChannel::class.java
            PhoneNumber -> PhoneChannel::class.java
            else -> {
                NRChannel::class.java
            }
        }
    }

}
