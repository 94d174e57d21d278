/*
 * Base channel model whose fields are filled by deserialization; most have private setters. The
 * channel string is turned into a type code, and from that come a display name, the button text
 * and whether the rules enable the channel. getExtraData writes the extra map out as a JSON object
 * string.
 */
package com.daldario.cloud.integration.bot.models

import android.text.TextUtils
import com.daldario.cloud.core.utils.getValueOrDefault

open class NRChannel : ChannelsBase() {

    var channel: String? = null
        private set
    var description: String? = null
        private set
    var contactForms: String? = null
        private set
    var name: String? = null
        private set
    var icon: String? = null
    private var extraData: Map<String, String>? = null

    /**
     * Falls back to the type name when buttonText is empty, e.g. "Ticket" for channel "1".
     */
    override fun getText() = if (TextUtils.isEmpty(buttonText)) getChannelTypeName() else buttonText

    val buttonText = ""

    @Channels.ChannelType
    open fun getChannelType() : Int {
        // Examples: null gives 0, which becomes None; "4" gives URL; "2" is not in the list and
        // gives None; "abc" throws and gives None.
        try {
            val type = channel?.toInt() ?: 0
            when (type) {
                Channels.Chat,
                Channels.PhoneNumber,
                Channels.URL,
                 Channels.Ticket -> {
                    return type
                }
            }
        } catch (nfe: NumberFormatException) {
            // non-numeric channel falls back to None
        }
        return Channels.None
    }

    open fun getChannelTypeName() = try {
        when(getChannelType()) {
            Channels.Ticket -> "Ticket"
            else -> ""
        }
    } catch (nfe: NumberFormatException) {
        // Should never happen..
        ""
    }

    /**
     * Example: {a=1} gives {"a": "1"}; an empty map gives "{}"; a null map gives "".
     */
    fun getExtraData() : String {
        if (extraData != null) {
            val jsonString = StringBuilder("{")
            for ((key, value) in extraData!!) {
                jsonString.append(String.format("\"%s\": \"%s\",", key, value))
            }
            // drops the trailing comma when at least one entry was written
            if (jsonString.length > 1) {
                jsonString.deleteCharAt(jsonString.length - 1)
            }
            jsonString.append("}")
            return jsonString.toString()
        } else {
            return ""
        }
    }

    /**
     * Rules are keyed by channel type; the call passes true as the default for types that have no
     * rule.
     */
    override fun isEnabled(channelRules: Map<Int, Boolean>): Boolean {
        return channelRules.getValueOrDefault(getChannelType(), true)
    }

}
