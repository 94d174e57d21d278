/*
 * Only onNotify must be implemented; notifications() defaults to an empty list created anew on
 * each call.
 */
package com.daldario.cloud.core.utils

/**
 * Receives the [Notification]s named by [notifications] from a [DispatchContinuation] it was
 * registered with.
 */
interface Notifiable {
    /** The notification names this receiver is registered for; none by default. */
    fun notifications(): ArrayList<String> = arrayListOf()

    /**
     * The dispatcher argument lets a handler unregister itself or post further notifications from
     * within this call.
     */
    fun onNotify(notification: Notification, dispatcher: DispatchContinuation)
}
