package com.daldario.cloud.integration.bot.models

import A3.b_2
import A3.c_2
import com.daldario.cloud.integration.bot.utils.ChannelListDeserializer

open class ChannelsList {
    @b_2(ChannelListDeserializer::class)
    @c_2(
        "rechanneling"
    )
    /**
     * Read from the "rechanneling" field through ChannelListDeserializer; empty when absent.
     */
    var channels: List<NRChannel> = emptyList()
}
