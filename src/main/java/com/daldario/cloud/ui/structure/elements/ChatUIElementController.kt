/*
 * Implements UIElementController by reading UI settings from a ConfigurationRepository and passing
 * string lookups and events to the callbacks given at construction. Element UI settings are
 * resolved lazily, once. Datestamp format, text style and timestamp style are read from
 * chatUIProvider on every access.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.ui.structure.configuration.ChatElementsUIProvider
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

class ChatUIElementController(
    val configurationRepository: ConfigurationRepository<*>,
    val onHandleEvent: (event: Event) -> Unit,
    private val onProvide: (id: String, fallback: String?) -> String?,
) : UIElementController {
    /**
     * Read once at construction; every getter below goes through this captured provider.
     */
    private val chatUIProvider: ChatUIProvider = configurationRepository.uiConfiguration

    override val elementUIProvider: ChatElementsUIProvider by lazy {
        chatUIProvider.chatElementsUIProvider
    }

    override val datestampFormatFactory: DatestampFormatFactory
        get() = chatUIProvider.datestampUIProvider.uiConfig.datestampFormatFactory

    /**
     * The single-argument lookup passes a null fallback to onProvide.
     */
    override fun provide(input: String): String? = onProvide(input, null)

    override fun provide(id: String, fallback: String?): String? = onProvide(id, fallback)

    /**
     * Returns the configured threshold only when the text is at least that long, otherwise 0. With
     * threshold 300, length 450 gives 300 and length 120 gives 0; a null threshold also gives 0.
     */
    override fun getReadmoreThreshold(sourceLength: Int): Int {
        return elementUIProvider.incomingUIProvider.readmoreUIProvider.readmoreConfig.threshold
            ?.takeIf { sourceLength >= it } ?: 0
    }

    override val textStyleConfig: StyleConfig
        get() = chatUIProvider.textStyleConfig

    override val timestampStyle: TimestampStyle
        get() = chatUIProvider.timestampUIProvider.uiConfig.style

    /**
     * The event name is dropped; only the event reaches onHandleEvent.
     */
    override fun handleEvent(name: String, event: Event) = onHandleEvent(event)

    /**
     * Passes null as the third argument and compares the result with true, so only an explicit
     * true enables the feature.
     */
    override fun isEnabled(feature: String, defaultValue: Boolean) =
        configurationRepository.isEnabled(feature, defaultValue, null) == true
}
