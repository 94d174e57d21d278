package com.daldario.cloud.ui.structure.configuration

import P5.K_2
import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R

class TimestampUIProvider(context: Context) : UIProvider<K_2, K_2, K_2>() {
    /**
     * Defaults to shown timestamps in 12-hour "hh:mm aa" form at size 10 in the accent gray color.
     */
    var uiConfig = TimestampConfig(
        true,
        TimestampStyle(
            "hh:mm aa",
            10,
            ContextCompat.getColor(context, R.color.colorAccentGray)
        )
    )

    override var overrideFactory: K_2 = K_2.a
}
