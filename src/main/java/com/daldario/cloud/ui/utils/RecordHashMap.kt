/*
 * HashMap that records the key of its last put or remove, whether or not the key was present.
 * clear records a null key.
 */
package com.daldario.cloud.ui.utils

class RecordHashMap<K, V> : HashMap<K, V>(), RecordDataStorage<K> {

    override var lastActionRecord: ActionRecord<K>? = null

    override fun clear() {
        lastActionRecord = ActionRecord("clear" to (null as K))
        super.clear()
    }

    override fun put(key: K, value: V): V? {
        lastActionRecord = ActionRecord("put" to key)
        return super.put(key, value)
    }

    override fun remove(key: K): V? {
        lastActionRecord = ActionRecord("remove" to key)
        return super.remove(key)
    }
}
