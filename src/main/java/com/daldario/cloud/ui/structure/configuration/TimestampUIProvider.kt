/*
 * Supplies the default timestamp settings: shown, pattern "hh:mm aa", size 10 and a gray accent
 * color read from the given context. It needs no factory, so the factory type is Unit.
 */
package com.daldario.cloud.ui.structure.configuration

import kotlin.Unit
import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R

class TimestampUIProvider(context: Context) : UIProvider<Unit, Unit, Unit>() {
    var uiConfig = TimestampConfig(
        true,
        TimestampStyle(
            "hh:mm aa",
            10,
            ContextCompat.getColor(context, R.color.colorAccentGray)
        )
    )

    override var overrideFactory: Unit = Unit
}
