package com.daldario.cloud.ui.views

/**
 * Something that can be scrolled to its start or end.
 */
interface ScrollableView {
    fun scrollToStart()

    fun scrollToEnd()
}
