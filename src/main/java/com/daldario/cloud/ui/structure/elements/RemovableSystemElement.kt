/*
 * A system element of type 8 that stays until it is notified. Its removal notification names are
 * read from a RemovableSystemStatement, and are an empty list when the statement is of another
 * type. On onNotify it marks itself removable, sends a removables_update notification carrying its
 * eId, and unregisters itself from the dispatcher. It always reports itself as not ready for
 * storage.
 */
package com.daldario.cloud.ui.structure.elements

import android.util.Log
import com.daldario.cloud.core.model.RemovableSystemStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.SystemUtil

/**
 * Notifiable System element of type [RemovableSystemElement]
 */
internal open class RemovableSystemElement: NotifiableSystemElement {
    constructor(statement: RemovableSystemStatement): super(8, statement)
    /**
     * Both constructors fix the type at 8; this one builds the statement from names, content,
     * scope and timestamp.
     */
    constructor(removalNotifications: ArrayList<String>, content: String, scope: StatementScope, timestamp: Long = SystemUtil.generateTimestamp()):
            super(8, RemovableSystemStatement(removalNotifications, content, scope, timestamp))

    private val removableStatement: RemovableSystemStatement?
        get() = chatStatement as? RemovableSystemStatement

    private var notifications: ArrayList<String>
        get() = removableStatement?.notifications ?: ArrayList()
        set(value) {
            if (removableStatement != null) notifications = value
        }

    override fun notifications(): ArrayList<String> = notifications

    /**
     * True if the notification has been received
     */
    private var canRemove = false
    override fun isRemovable(): Boolean = canRemove

    override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
        Log.d("removableSystem", "RemovableSystemElement:onNotify notified on [${notification.notification}]")
        canRemove = true
        dispatcher.notify(Notification("removables_update", eId))
        dispatcher.unregister(this@RemovableSystemElement)
    }

    /** Removable elements are kept out of storage */
    override fun isStorageReady(): Boolean = false
}
