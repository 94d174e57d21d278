package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.components.ChatComponent

/**
 * A chat component that can be placed in the chat: in the conversation (see ChatLinearLayout for
 * [positionInChat]) or floating over it (-1), with its own background, padding, margins and
 * gravity. Every member does nothing by default.
 */
interface PortableCmpAdapter<DATA> : ChatComponent<DATA> {
    /** -1: floating; 0: top; 2: just above the chat input; 3: bottom; else appended. */
    var positionInChat: Int
        get() = -1
        set(_) {}

    fun setBackground(background: Drawable?) {}

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {}

    /** Gravity of the component's content. */
    fun gravity(gravity: Int) {}

    /** Gravity of the component in its container. */
    fun layoutGravity(gravity: Int) {}
}
