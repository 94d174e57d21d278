/*
 * Channel subtype that reports Chat and "Chat", whatever channel value was parsed.
 */
package com.daldario.cloud.integration.bot.models

class ChatChannel : NRChannel() {

    override fun getChannelType() = Channels.Chat

    override fun getChannelTypeName() = "Chat"

}
