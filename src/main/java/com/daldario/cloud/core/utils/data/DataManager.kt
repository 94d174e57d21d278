package com.daldario.cloud.core.utils.data

import android.util.Log
import android.util.LruCache

/**
 * removes expired items and returns the collection
 */
fun LruCache<String, CacheableData>.clearExpired(now: Long):LruCache<String,CacheableData> {
    Log.v("DataManager", "starting clearExpired ..")
    // Iterates a snapshot copy so removing entries does not disturb the iteration over the live
    // cache.
    snapshot().filter { val entry = it.value; entry.isExpired(now) }
        .forEach {
            Log.d("DataManager", "clearExpired: removing = ${it.key}")
            remove(it.key)
        }

    // Returns the same cache so calls can be chained.
    return this
}
