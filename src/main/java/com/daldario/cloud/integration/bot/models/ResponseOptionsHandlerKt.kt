/*
 * Gathers the non-null channels of a quick-option list into a new ChannelsList, skipping options
 * that have none.
 */
@file:JvmName("ResponseOptionsHandlerKt")

package com.daldario.cloud.integration.bot.models

fun List<QuickOption>.getChannels() = ChannelsList().apply {
    channels = mapNotNull { it.nRchannel }.toMutableList()
}
