/*
 * Configures the upload message bubble. The outgoing base look is replaced by one that applies the
 * timestamp settings, the outgoing customizations and centered text, and holders are built around
 * the configured adapter.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import com.daldario.cloud.ui.structure.configuration.UiConfigurations.Alignment.AlignCenterHorizontal
import com.daldario.cloud.ui.structure.configuration.UiConfigurations.Alignment.AlignCenterVertical
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentHolder
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.UploadElementViewHolder

class UploadElementUIProvider(context: Context) : OutgoingElementUIProvider(context) {

    init {
        // This runs after the superclass init, so this assignment replaces any baseConfig the
        // superclass set.
        baseConfig = { adapter: BubbleContentUIAdapter ->
            adapter.run {
                val factory = BubbleFactory
                with(timestampUIProvider.uiConfig) {
                    // A null enabled flag or an empty style leaves the adapter's current timestamp
                    // settings untouched.
                    enabled?.also { enableTimestampView(it) }
                    val timestampStyle = style.takeUnless { it.isEmpty() }
                    timestampStyle?.also { setTimestampStyle(it) }
                }
                val customized = factory.applySDKOutgoingCustomization(this)
                customized.setTextAlignment(AlignCenterHorizontal, AlignCenterVertical)
                customized
            }
        }
    }

    /**
     * The cast requires the factory's outgoing adapter to be a BubbleContentAdapter; otherwise it
     * throws ClassCastException.
     */
    override fun internal_getBubbleContentHolder(context: Context): BubbleContentHolder =
        UploadElementViewHolder(configure(overrideFactory.createOutgoing(context)) as BubbleContentAdapter)
}
