package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

/**
 * A bubble whose text sits on its own background inside the bubble.
 */
interface ExtendedBubbleContentUIAdapter : BubbleContentUIAdapter {
    fun setTextBackground(background: Drawable?)
}
