/*
 * Base class whose channels are read from the "rechanneling" JSON key by ChannelListDeserializer,
 * defaulting to an empty list.
 */
package com.daldario.cloud.integration.bot.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.daldario.cloud.integration.bot.utils.ChannelListDeserializer

open class ChannelsList {
    @JsonAdapter(ChannelListDeserializer::class)
    @SerializedName(
        "rechanneling"
    )
    var channels: List<NRChannel> = emptyList()
}
