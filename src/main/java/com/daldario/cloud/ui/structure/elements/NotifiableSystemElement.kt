/*
 * A system message that can be notified, but whose onNotify does nothing, so subclasses override
 * it to react.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification

/**
 * A [Notifiable] system message
 */
internal open class NotifiableSystemElement (type:Int = 4, statement: ChatStatement):
    SystemChatElement(type, statement), Notifiable {
    /**
     * Empty here: a notification changes no state and dispatches nothing.
     */
    override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {}
}
