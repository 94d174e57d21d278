package com.daldario.cloud.ui.views.adapters

import com.daldario.cloud.ui.views.StatusIconConfig

/**
 * Shows the delivery status of an element (text and/or icon).
 */
interface ElementStatusAdapter {
    fun setStatus(status: Int, statusText: String?)

    fun setStatusIconConfig(statusIconStyle: Int)

    fun setStatusIconConfig(statusIcon: StatusIconConfig?)

    fun clear()
}
