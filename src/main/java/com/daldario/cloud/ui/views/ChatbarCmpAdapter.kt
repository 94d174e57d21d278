/*
 * Chatbar component adapter whose image, agent and end config, and elevation members are all
 * no-ops or null by default; Defaults implements it.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.components.ChatbarUnitConfig

interface ChatbarCmpAdapter : PortableCmpAdapter<ChatbarData> {

    var userTranscriptImage: Drawable?
        get() = null
        set(_) {}

    fun configAgentCmp(config: ChatbarUnitConfig) {}

    fun configEndCmp(config: ChatbarUnitConfig) {}

    var cmpElevation: Float?
        get() = null
        set(_) {}

    class Defaults : ChatbarCmpAdapter
}
