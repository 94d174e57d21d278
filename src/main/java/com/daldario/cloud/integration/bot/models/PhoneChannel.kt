/*
 * Channel subtype that reports PhoneNumber and "PhoneNumber", whatever channel value was parsed.
 */
package com.daldario.cloud.integration.bot.models

class PhoneChannel : NRChannel() {

    override fun getChannelType() = Channels.PhoneNumber

    override fun getChannelTypeName() = "PhoneNumber"
}
