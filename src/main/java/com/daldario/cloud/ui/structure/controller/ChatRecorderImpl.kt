/*
 * Records chat elements into an optional storage while active. The element-listener callbacks add,
 * update and remove entries only between start and stop, and fetch hands stored elements to a
 * parser oldest first. Release stops recording and then empties storage, and nothing is kept until
 * elementStorage is assigned, since every access is null-safe.
 */
package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.history.HistoryCallback

internal class ChatRecorderImpl : ChatRecorder {

    /**
     * Gates onReceive, onRemove and onUpdate; it starts false, so events arriving before start()
     * are dropped.
     */
    var active: Boolean = false
    var elementStorage: ElementStorage<String, StorableChatElement>? = null

    override fun start(scope: StatementScope) {
        Log.d("ChatRecorder", "ChatRecorderImpl: start()")
        active = true
    }

    override fun stop() {
        Log.d("ChatRecorder", "ChatRecorderImpl: stop()")
        active = false
    }

    override fun <PARSER> fetch(parser: StorableElementParser<PARSER>, callback: (PARSER) -> Unit) {
        Log.d("ChatRecorder", "ChatRecorderImpl: fetch()")
        // If storage is null the callback is never invoked, unlike the interface default, which
        // always calls back with an empty list.
        elementStorage?.getRange()?.sortedBy { it.timestamp }?.let {
            callback(parser.parse(it))
        }
    }

    override fun clear() {
        Log.d("ChatRecorder", "ChatRecorderImpl: clear()")
        elementStorage?.clear()
    }

    override fun release() {
        Log.d("ChatRecorder", "ChatRecorderImpl: release()")
        // Stopping before clearing keeps later events from refilling the storage.
        stop()
        clear()
    }

    override fun onFetch(from: Int, direction: Int, callback: HistoryCallback?) {
        Log.e("ChatRecorder", "ChatRecorderImpl: onFetch() - Why am i getting this")
        val result = elementStorage?.getRange()?.let { list ->
            // direction -1 sorts by descending timestamp
            val sorted = if (direction == -1) {
                list.sortedByDescending { it.timestamp }
            } else list.sortedBy { it.timestamp }
            // from counts elements to skip in the chosen order; e.g. five items with from=2 yields
            // the last three.
            sorted.drop(from)
        } ?: listOf()
        callback?.onReady(from, direction, result)
    }

    override fun onReceive(items: List<StorableChatElement>) {
        Log.d("ChatRecorder", "ChatRecorderImpl: onReceive: active = $active")
        if(!active) return
        // associateBy keeps the last item for a repeated id, so duplicates in one batch collapse
        // to one entry.
        elementStorage?.store(items.associateBy { it.id })
    }

    override fun onRemove(id: String) {
        Log.d("ChatRecorder", "ChatRecorderImpl: onRemove: active = $active")
        if(!active) return
        elementStorage?.remove(id)
    }

    override fun onUpdate(id: String, item: StorableChatElement) {
        Log.d("ChatRecorder", "ChatRecorderImpl: onUpdate: active = $active")
        if(!active) return
        elementStorage?.update(id,item)
    }


}
