package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

/**
 * A UI configurator class responsible for configuring and creating a [ReadmoreAdapter].
 *
 * This class allows for the customization of the [ReadmoreAdapter], including alignment, margins, and background settings.
 *
 * @param context The application context.
 */
class ReadmoreUIProvider(context: Context) :
    UIProvider<Unit, ReadmoreAdapter, IncomingElementModel>() {

    /**
     * This provider has no factory, so Unit fills the factory slot.
     */
    override var overrideFactory: Unit = Unit

    /**
     * threshold is null here and no range is set, so the getter returns null until either is
     * assigned.
     */
    val readmoreConfig = ReadmoreConfig()

    init {
        // The default style is 16 text in a light sans-serif face, start-aligned, margins 10, 6, 0
        // and 12.
        baseConfig = {
            it.setReadmoreStyle(StyleConfig(
                16,
                ContextCompat.getColor(context, R.color.colorTextDark),
                Typeface.create("sans-serif-light", Typeface.NORMAL)))
            it.alignReadmore(Gravity.START)
            it.setReadmoreMargin(10, 6, 0, 12)
            it.setReadmoreBackground(ColorDrawable(ContextCompat.getColor(context, R.color.incoming_back)))
            // The lambda must return the adapter it was given.
            it
        }
    }
}
