/*
 * Argument-free event whose name comes from the public companion constant EventName.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Event

class CmpEvent : Event(EventName) {
    companion object {
        const val EventName = "Component"
    }
}
