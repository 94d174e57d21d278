/*
 * Contract for a view holder that accepts an element controller. The signature allows null.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * A component holder that reports user actions to, and reads settings from, an element controller.
 */
interface ElementControlledViewHolder : ViewHolder {
    fun setElementController(elementController: UIElementController?)
}
