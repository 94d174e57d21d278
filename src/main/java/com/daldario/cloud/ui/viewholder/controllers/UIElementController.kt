/*
 * Interface that view holders use to reach the element UI provider, styles, custom strings and
 * event handling; only elementUIProvider and the two provide methods have no default. Unless
 * overridden, the style and factory getters build a fresh empty style or
 * SimpleDatestampFormatFactory on every read, and feature lookups go to
 * UiConfigurations.FeaturesDefaults.
 */
package com.daldario.cloud.ui.viewholder.controllers

import android.content.Context

import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.ui.adapter.SimpleDatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.ChatElementsUIProvider
import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.structure.configuration.UiConfigurations
import com.daldario.cloud.ui.structure.providers.CustomStringProvider

interface UIElementController : EventListener, CustomStringProvider {
    val elementUIProvider: ChatElementsUIProvider
    val datestampFormatFactory: DatestampFormatFactory
        get() = SimpleDatestampFormatFactory()
    val timestampStyle: TimestampStyle
        get() = TimestampStyle.empty()
    val textStyleConfig: StyleConfig
        get() = StyleConfig.empty()

    /**
     * The threshold comes only from the ReadmoreThreshold default, not from sourceLength, and is
     * -1 when no default is configured.
     */
    fun getReadmoreThreshold(sourceLength: Int): Int = UiConfigurations.FeaturesDefaults.getDefault(
        "ReadmoreThreshold",
    ) ?: -1

    fun isEnabled(
        feature: String,
        defaultValue: Boolean,
    ) = UiConfigurations.FeaturesDefaults.isEnabled(feature)

    /**
     * Minimal controller: provide returns its input unchanged, and provide with a fallback returns
     * the id rather than the fallback.
     */
    class Empty(context: Context) : UIElementController {
        override val elementUIProvider = ChatElementsUIProvider(context)

        override fun provide(input: String): String = input

        override fun provide(id: String, fallback: String?): String = id
    }
}
