package com.daldario.cloud.ui.utils

import androidx.lifecycle.LiveData

class HashMapLiveData<K, V> : LiveData<RecordHashMap<K, V>>() {

    val currentMap: RecordHashMap<K, V>?
        get() {
            return super.getValue() as RecordHashMap<K, V>?
        }

    fun clear() {
        currentMap?.let {
            it.clear()
            setValue(it)
        }
    }

    fun put(key: K, value: V) {
        val currentMap = currentMap ?: RecordHashMap()
        currentMap.put(key, value)

        setValue(currentMap)
    }

    fun remove(key: K) {
        currentMap?.let { it ->
            it.remove(key)
            setValue(it)
        }
    }

    /**
     * Posts instead of setting, so it may run off the main thread and observers see the change
     * later.
     */
    public override fun setValue(value: RecordHashMap<K, V>?) {
        super.postValue(value)
    }
}
