/*
 * Supplies persistent-option styling. Each option uses the given layout and button id, and
 * optionsStyleConfig starts empty. contentStyleConfig restyles the bubble; the incoming provider
 * calls it when a model has persistent options.
 */
package com.daldario.cloud.ui.structure.configuration

import kotlin.Unit

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.ui.ResourceIds
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

class PersistentOptionsUIProvider : UIProvider<UIInfoFactory, Unit, Unit>() {
    var optionsStyleConfig = StyleConfig.empty()
    /**
     * A null adapter passes through as null. Otherwise the text and bubble backgrounds are
     * replaced and paddings are set, giving the bubble 5 at the bottom only.
     */
    var contentStyleConfig: (ExtendedBubbleContentUIAdapter?) -> ExtendedBubbleContentUIAdapter? = { adapter: ExtendedBubbleContentUIAdapter? ->
        adapter?.apply {
            // mutate() keeps these drawable changes from reaching other users of the same
            // resource.
            setTextBackground(
                ContextCompat.getDrawable(
                    getUiContext(),
                    ResourceIds.drawable.incoming_text_back
                )?.mutate())
            uiBackground =
                ContextCompat.getDrawable(getUiContext(), ResourceIds.drawable.incoming_persistent_back)?.mutate()
            setTextPadding(10.getPx(), 10.getPx(), 10.getPx(), 10.getPx())
            setBubblePadding(0, 0, 0, 5.getPx())
        }
        adapter
    }

    override var overrideFactory: UIInfoFactory = object : UIInfoFactory {
        override fun info(): ViewInfo =
            ViewInfo(
                ResourceIds.layout.viewholder_persistent_option,
                ResourceIds.id.persistent_option_button
            )
    }
}
