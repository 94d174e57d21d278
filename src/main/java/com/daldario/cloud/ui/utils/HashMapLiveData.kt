package com.daldario.cloud.ui.utils

import android.os.Looper
import androidx.lifecycle.LiveData

class HashMapLiveData<K, V> : LiveData<RecordHashMap<K, V>>() {

    @Volatile
    private var pendingMap: RecordHashMap<K, V>? = null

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
        val currentMap = currentMap ?: pendingMap ?: RecordHashMap()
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
     * Posts instead of setting off the main thread, so observers see the change later. On the
     * main thread it sets: LiveData's own post ends in setValue there, which must not post again.
     */
    public override fun setValue(value: RecordHashMap<K, V>?) {
        pendingMap = value
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else super.postValue(value)
    }
}
