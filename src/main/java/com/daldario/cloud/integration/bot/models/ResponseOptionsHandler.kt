/*
 * Holds the persistent and quick options that Gson reads from a bot response, and classifies them.
 * optionsKind and the has* checks read both lists: persistent options take priority, and the first
 * quick option's kind decides the rest. persistInlineOptions regroups the lists, so the checks
 * give different answers before and after it runs.
 */
package com.daldario.cloud.integration.bot.models

import com.google.gson.annotations.SerializedName

 open class ResponseOptionsHandler {
    /**
     * Gson fills this from either "persistentOptions" or "options" in the JSON.
     */
    @SerializedName(value = "persistentOptions", alternate = ["options"])
    var persistentOptions: List<QuickOption>? = null

    @SerializedName(value = "quickOptions")
    var quickOptions: List<QuickOption>? = null
        private set

    /**
     * Scans every quick option, not just the first, and returns the channel of the first one whose
     * type matches, or null.
     */
    fun findFirstChannel(channelType: Int): NRChannel? {
        return quickOptions?.firstOrNull { it.nRchannel?.getChannelType() == channelType }?.nRchannel
    }

    val optionsKind: String
        get() = if (hasPersistentOptions()) {
            "other"
        } else if (hasQuickOptions()) {
            when {
                hasInlineOptions() -> { "inlineChoice" }
                hasChannelOptions() -> { "channel" }
                else -> { "other" }
            }
        } else {
            "none"
        }

    fun hasChannelOptions() =
        hasQuickOptions() && quickOptions?.get(0)?.kind.equals("channel")

    fun hasInlineOptions() =
        hasQuickOptions() && quickOptions?.get(0)?.kind.equals("inlineChoice")

    fun hasOptions() = (hasInlineOptions() || hasPersistentOptions() || hasQuickOptions())

    fun hasPersistentOptions(): Boolean {
        return persistentOptions?.isNotEmpty() == true
    }

    fun hasQuickOptions(): Boolean {
        return quickOptions?.isNotEmpty() == true
    }

    // Moves the inline-choice quick options into the persistent options, unless persistent options already exist
    fun persistInlineOptions() {
        // A null quickOptions leaves both lists untouched; otherwise order is kept, e.g. [inline
        // A, channel B, inline C] becomes persistent [A, C] and quick [B].
        if (persistentOptions.isNullOrEmpty()) {
            val quickOpts = ArrayList<QuickOption>()
            val persistentOpts = ArrayList<QuickOption>()
            quickOptions?.let { options ->
                options.forEach {
                    val isInlinePersistent = it.kind == "inlineChoice"
                    if (!isInlinePersistent) quickOpts.add(it)
                    if (isInlinePersistent) persistentOpts.add(it)
                }
                persistentOptions = persistentOpts
                quickOptions = quickOpts
            }
        }
    }

    fun withPersistentOptions(persistentOpts: List<QuickOption>?): ResponseOptionsHandler {
        persistentOptions = persistentOpts
        return this
    }

    fun withQuickOptions(quickOpts: List<QuickOption>?): ResponseOptionsHandler {
        quickOptions = quickOpts
        return this
    }
}
