/*
 * Routes Notification objects to Notifiable targets registered by notification name, holding each
 * target only through a WeakReference so the dispatcher does not keep it alive. register adds a
 * target under each name it lists, and notify calls onNotify on every live target for that name,
 * passing itself as the continuation. unregister removes the target and drops names left with no
 * targets.
 */
package com.daldario.cloud.core.utils

import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotificationsDispatcher : DispatchContinuation {
    private val notificators: ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<Notifiable>>> =
        ConcurrentHashMap()

    fun register(notifiable: Notifiable, notifications: ArrayList<String>) {
        Log.v("NotificationsDispatcher", "register $notifiable to notifications")
        // A name seen for the first time gets a new list holding this target, and registering the
        // same target twice under a name adds a second reference, so it is notified twice.
        notifications.forEach { notification ->
            notificators[notification]?.add(notifiable.weakRef())
                ?: run {
                    notificators[notification] =
                        CopyOnWriteArrayList(arrayOf(notifiable.weakRef()))
                }
        }
    }

    fun register(notifiable: Notifiable) {
        register(notifiable, notifiable.notifications())
    }

    fun clear() {
        Log.d("NotificationsDispatcher", "Dispatcher:clear all ")
        notificators.clear()
    }

    override fun notify(notification: Notification) {
        Log.d("NotificationsDispatcher", "Dispatcher:notify ${notification.notification}")
        notificators[notification.notification]?.forEach {
            Log.d("NotificationsDispatcher", "Dispatcher: notifying ${it.get()}")
            // Targets already collected return null and are skipped, though their references stay
            // in the list.
            it.get()?.onNotify(notification, this)
        }
    }

    override fun unregister(notifiable: Notifiable) {
        Log.d("NotificationsDispatcher", "Dispatcher: unregister $notifiable")
        val removable = mutableListOf<MutableMap.MutableEntry<String, CopyOnWriteArrayList<WeakReference<Notifiable>>>>()
        notificators.entries.forEach { entry ->
            entry.value
                .firstOrNull { it.get() == notifiable }
                ?.let {
                    Log.d("removableSystem", "Dispatcher:removing notifiable $it from ${entry.key} notification")
                    entry.value.remove(it)
                    removable.add(entry)
                }
        }
        removable.filter { it.value.isEmpty() }.forEach {
            notificators.entries.remove(it)
            Log.d("removableSystem", "Dispatcher:removing entry ${it.key} from structure")
        }
    }
}
