/*
 * Keeps chat elements in a concurrent map keyed by id, so storing an existing id replaces it and
 * update behaves exactly as store. Each operation also locks the map object itself, which keeps
 * getRange's snapshot and slice consistent with the other methods. Values come back in map
 * iteration order, not insertion or time order.
 */
package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import java.util.concurrent.ConcurrentHashMap

internal class MapElementStorage : ElementStorage<String, StorableChatElement> {
    private val map = ConcurrentHashMap<String, StorableChatElement>()


    override fun get(id: String): StorableChatElement? {
        Log.d("ChatRecorder", "MapElementStorage: store()")
        synchronized(map) {
            return map.get(id)
        }
    }

    override fun remove(id: String) {
        Log.d("ChatRecorder", "MapElementStorage: remove()")
        synchronized(map) {
            map.remove(id)
        }
    }

    override fun store(id: String, element: StorableChatElement) {
        Log.d("ChatRecorder", "MapElementStorage: store(id, element)")
        synchronized(map) {
            map.put(id, element)
        }
    }

    override fun update(id: String, element: StorableChatElement) {
        Log.d("ChatRecorder", "MapElementStorage: update()")
        store(id, element)
    }

    override fun store(elements: Map<String, StorableChatElement>) {
        Log.d("ChatRecorder", "MapElementStorage: store(elementsMap)")
        synchronized(map) {
            map.putAll(elements)
        }
    }

    override fun getRange(start: Int, end: Int): List<StorableChatElement> {
        Log.d("ChatRecorder", "MapElementStorage: getRange(): start=$start, end=$end")
        synchronized(map) {
            var list = map.values.toList()
            // A negative end means up to the list's size; e.g. the defaults start=0, end=-1 on 4
            // items give endIndex 4.
            val endIndex = (if (end < 0) null else end) ?: list.size
            // out-of-bounds ranges return the whole list
            if (start <= endIndex && list.size >= endIndex && start >= 0) {
                // subList views the snapshot copy, not the live map.
                list = list.subList(start, endIndex)
            }
            return list
        }
    }

    /**
     * Also locks, so clearing cannot run during a getRange snapshot.
     */
    override fun clear() = synchronized(map) {
        map.clear()
    }
}
