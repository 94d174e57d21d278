/*
 * onNotify receives this as the dispatcher, so a receiver can post onward or remove itself.
 */
package com.daldario.cloud.core.utils

/**
 * What a [Notifiable] may do with the dispatcher that notified it: post a further notification
 * or unregister.
 */
interface DispatchContinuation {
    fun notify(notification: Notification)

    fun unregister(notifiable: Notifiable)
}
