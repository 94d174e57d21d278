/*
 * Lets parts of the app observe named events through LocalBroadcastManager and post them through
 * Context extensions. Each register overload wraps a callback in a BroadcastReceiver that matches
 * the given action names and turns the intent's extras into a String map. It then stores the
 * receiver in receivers under a fresh id, which the caller keeps for unregister. Registrations run
 * under the sync lock, while unregister and unregisterAll look receivers up by that id and remove
 * them from the map.
 */
package com.daldario.cloud.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The general class to delegate notifications.
 */
object NotificationBus {

    /**
     * Lock shared by all three register overloads, so id creation and map insertion happen one
     * registration at a time.
     */
    val sync = Any()

    /**
     * @suppress
     */
    val receivers: ConcurrentHashMap<String, BroadcastReceiver> = ConcurrentHashMap()

    fun register(
        context: Context,
        notifications: Array<String>,
        onNotify: (Context, String, Map<String, String>) -> Unit
    ): String =
        synchronized(sync) {
            // syncedCurrentTimeMillis returns a value strictly greater than any earlier one, so
            // ids do not collide even for registrations in the same millisecond.
            val registerId = SystemUtil.syncedCurrentTimeMillis().toString()
            // Copied so that later changes to the caller's array do not change which actions this
            // receiver accepts.
            val ss: Array<String> = notifications.clone()
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context?, intent: Intent?) {
                    // Broadcasts without a context or action are ignored, which also makes the
                    // later action!! non-null.
                    if (c == null || intent?.action == null)
                        return
                    val action = intent.action
                    if (ss.contains(action)) {
                        val keys = intent.extras?.keySet()
                        // Extras become a String map where String values are kept and any other
                        // value is replaced by its own key, e.g. extras {id="7", count=3} give
                        // {id=7, count=count}, and no extras give an empty map.
                        val params = keys
                            ?.map { key -> key to (intent.extras?.get(key) as? String? ?: key) }
                            ?.toMap()
                            ?: mapOf()
                        onNotify(c, action!!, params)
                    }
                }
            }
            // The filter lists every observed action, so LocalBroadcastManager only delivers
            // those, and the contains check above repeats that match.
            var filter = IntentFilter()
            for (notification in ss) {
                filter.addAction(notification)
            }
            val receiverManager = LocalBroadcastManager.getInstance(context)
            receiverManager.registerReceiver(receiver, filter)
            // The id returned below is the only handle for removing this receiver later through
            // unregister.
            receivers[registerId] = receiver
            Log.d("removableSystem", "registered receiver $registerId")
            registerId
        }

    /**
     * @suppress
     */
    fun register(
        notifications: Array<String>,
        context: Context,
        receiver: BroadcastReceiver
    ): String =
        synchronized(sync) {
            val registerId = SystemUtil.syncedCurrentTimeMillis().toString()
            val ss: Array<String> = notifications.clone()
            // Wraps the caller's receiver so it is handed a rebuilt intent rather than the
            // original one.
            val rcvr: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context?, intent: Intent?) {
                    if (c == null || intent?.action == null)
                        return
                    val action = intent.action
                    if (ss.contains(action)) {
                        val keys = intent.extras?.keySet()
                        val params = keys
                            ?.map { key -> key to (intent.extras?.get(key) as? String? ?: key) }
                            ?.toMap()
                            ?: mapOf()
                        // The new intent keeps the action but carries only the String-converted
                        // extras, so non-String values reach the receiver as their key names.
                        val ii = Intent(action)
                        for (entry in params) {
                            ii.putExtra(entry.key, entry.value)
                        }
                        receiver.onReceive(c, ii)
                    }
                }
            }
            val filter = IntentFilter()
            for (notification in ss) {
                filter.addAction(notification)
            }
            val receiverManager = LocalBroadcastManager.getInstance(context)
            receiverManager.registerReceiver(rcvr, filter)
            receivers[registerId] = rcvr
            Log.d("removableSystem", "registered receiver $registerId")
            registerId
        }

    /**
     * Register for an event.
     * @param context the context
     * @param notifications event names to observe
     * @param onNotify the general event notifier
     * @return the registration identifier
     */
    fun register(
        context: Context,
        notifications: Array<String>,
        onNotify: (Context, String) -> Unit
    ): String =
        synchronized(sync) {
            val registerId = SystemUtil.syncedCurrentTimeMillis().toString()
            val ss: Array<String> = notifications.clone()
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context?, intent: Intent?) {
                    if (c == null || intent?.action == null)
                        return
                    val action = intent.action
                    if (ss.contains(action)) {
                        val keys = intent.extras?.keySet()
                        val params = keys
                            ?.map { key -> key to (intent.extras?.get(key) as? String? ?: key) }
                            ?.toMap()
                            ?: mapOf()
                        // Callers of this overload get the context and action name, without any
                        // extras.
                        onNotify(c, action!!)
                    }
                }
            }
            var filter = IntentFilter()
            for (s in ss) {
                filter.addAction(s)
            }
            val receiverManager = LocalBroadcastManager.getInstance(context)
            receiverManager.registerReceiver(receiver, filter)
            receivers[registerId] = receiver
            Log.d("removableSystem", "registered receiver $registerId")
            registerId
        }


    /**
     * Post the event.
     * @param context the context
     * @param notification event name
     * @param data event additional data
     */
    fun notify(context: Context, notification: String, data: Map<String, String>? = null) {
        Log.d("removableSystem", "post $notification")
        // The data map is handed to the broadcast extension as is, and null is the default when
        // there is nothing to attach.
        context.broadcast(notification, data)
    }

    /**
     * Post the event synchronously - on the caller thread. Use with caution.
     * @param context the context
     * @param notification event name
     */
    fun notifySync(context: Context, notification: String) {
        Log.d("removableSystem", "notifySync $notification")
        context.broadcastSync(notification)
    }

    /**
     * Unregister receiver by registration identifier.
     * @param context the context
     * @param id registration identifier
     */
    fun unregister(context: Context, id: String) {
        // Unknown ids are tolerated: nothing is unregistered, and the remove below then has no
        // effect.
        val receiver = receivers[id]
        if (receiver != null) {
            Log.d("removableSystem", "unregister receiver $id")
            context.unregisterCast(receiver)
        }
        receivers.remove(id)
    }

    /**
     * Unregister receivers by array of registration identifiers.
     * @param context the context
     * @param listenerIds array of registration identifiers. If [listenerIds] are not provided unregister all event receivers.
     */
    fun unregisterAll(context: Context, listenerIds: Array<String>? = null) {
        // Matching entries are collected into a separate map before any removal, and with null
        // listenerIds every registered id matches.
        val map = mutableMapOf<String, BroadcastReceiver>()
        for (entry in receivers) {
            if (listenerIds == null || listenerIds.contains(entry.key)) {
                map[entry.key] = entry.value
            }
        }
        for (entry in map) {
            Log.v("removableSystem", "removing receiver for id: " + entry.key)
            unregister(context, entry.key)
        }
    }
}
