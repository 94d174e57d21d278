/*
 * Returns a mutable copy of a channel list, minus the items whose isEnabled rejects the given
 * rules; null rules give an unfiltered copy.
 */
@file:JvmName("ChannelsBaseKt")

package com.daldario.cloud.integration.bot.models

private fun <T: ChannelsBase> filterChannels(
    channels: List<T>,
    channelRules: Map<Int, Boolean>? = null
) : MutableList<T> {
    val list = channels.toMutableList()
    if (channelRules != null) {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked.
        list.listIterator().run {
            while (hasNext()) {
                val item = next()
                if (!item.isEnabled(channelRules)) {
                    remove()
                }
            }
        }
    }
    return list
}
