package com.daldario.cloud.ui.structure.configuration

/**
 * Names the layout of a UI part and the id of its active view.
 */
interface UIInfoFactory {
    fun info(): ViewInfo
}
