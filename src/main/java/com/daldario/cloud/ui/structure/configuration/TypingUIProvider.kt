/*
 * Builds the typing indicator view. The factory creates the adapter, a TypingView by default, and
 * configure then applies the base look set in init, followed by any assigned configuration.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.DrawableConfig
import com.daldario.cloud.ui.views.TypingUIAdapter
import com.daldario.cloud.ui.views.TypingView

class TypingUIProvider(context: Context) : UIProvider<TypingUIProvider.TypingFactory, TypingUIAdapter, TypingView>() {

    /**
     * Read once from the feature defaults, where "typingIndication" maps to true.
     */
    var enabled = UiConfigurations.FeaturesDefaults.isEnabled("typingIndication")

    override var overrideFactory: TypingFactory = TypingFactory.Defaults()

    init {
        baseConfig = { adapter ->
            context.run {
                val drawable = ContextCompat.getDrawable(this, R.drawable.typing_drawable)
                // mutate gives this adapter its own drawable state, so changes to it do not affect
                // other users of the same drawable resource.
                val drawConfig = DrawableConfig(drawable?.mutate())
                drawConfig.compoundDrawablesPadding = 5.getPx()
                adapter.setDrawable(drawConfig)
                adapter.setTextStyle(StyleConfig(size = 12, color = ContextCompat.getColor(this, R.color.colorAccentGray)))
                adapter.setMargin(16, 8, 0, 8)
                adapter
            }
        }
    }

    interface TypingFactory {
        fun create(context: Context): TypingUIAdapter = TypingView(context)
        class Defaults : TypingFactory
    }

    fun create(context: Context): TypingUIAdapter = configure(overrideFactory.create(context))
}
