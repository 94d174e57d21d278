package com.daldario.cloud.core.utils.data

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.MultipartRequest
import com.daldario.cloud.core.utils.network.NRConnection
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.core.utils.toNRError
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * DataManager is a singleton instance that is used to handle the downloads, uploads and caching 
 * of network content.
 * 
 * There is a single page of in-memory cache that is shared for all types of data.
 */
class DataManager(val coroutineScope: CoroutineScope = IOScope()) {
    private val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<OnDataResponse<*>>>()

    companion object {
        const val CacheSize = 1024 * 1024 * 10 // 10 MB

        const val TimeTillExpires = 1000 * 60 * 2 // 2 minutes
        const val CacheCleanupPeriod = 1000 * 60 * 4  // 4 minutes

        const val TAG = "DataManager"

        /**
         * DataManager is a singleton instance. 
         */
        val instance: DataManager = DataManager()

        @JvmName("sharedInstance")
        fun getInstance(): DataManager = instance
    }

    private var lastCleanupTime: Long = 0
    /**
     * LruCache counts entries by sizeOf, which here is the byte count for bitmaps and 1 for
     * any other entry, so CacheSize bounds bitmaps in bytes.
     */
    private val cachedItems = object : LruCache<String, CacheableData>(CacheSize) {
        override fun sizeOf(key: String, value: CacheableData): Int =
            (value.data as? Bitmap)?.byteCount ?: 1
    }
    private val cache: LruCache<String, CacheableData>

        /**
         * Synchronized so two threads cannot both run the periodic cleanup; every read through
         * cache may trigger it.
         */
        @Synchronized
        get() {
            val now = System.currentTimeMillis()
            // Cleanup runs at most once per CacheCleanupPeriod (4 minutes); between runs, expired
            // entries stay until getCached finds them.
            if (now - lastCleanupTime > CacheCleanupPeriod) {
                lastCleanupTime = now
                return cachedItems.clearExpired(now)
            }
            return cachedItems
        }

    private fun cacheError(error: NRError) {
        Log.d(TAG, "cacheError: running on: ${Thread.currentThread()}")
        // Errors with no String requestId in data cannot be keyed and are dropped from caching.
        val requestId: String = error.data as String? ?: return
        val cachedItem = getCached(requestId)
        if (cachedItem == null || cachedItem.isExpired) {
            when (error.errorCode) {
                "server_error", "empty_response_error", "client_error", "Connection_exception" -> {
                    val cacheItem =
                        CacheableData(
                            requestId,
                            expiration = expirationTime,
                            data = error
                        )
                    cache.put(requestId, cacheItem)
                    Log.e(TAG, ">>> caching error ${error.errorCode} for $requestId")
                }
                else -> Log.w(TAG, ">>> NOT caching error ${error.errorCode}, for $requestId")
            }

        } else {
            Log.d(TAG, "error on $requestId is already cached and still valid")
        }
    }

    /**
     * return cached object if exists (expired items are removed from the cache but still returned) else null
     * */
    private fun getCached(url: String): CacheableData? {
        // An expired item is removed but still returned; callers must check isExpired themselves,
        // as fetchData does.
        val item = cache[url]
        val s = if (item != null) ">>> got cached data for: $url" else null
        if (item != null && item.isExpired(System.currentTimeMillis())) {
            Log.v("coroutines", "$s. **EXPIRED**; removing from cache")
            cache.remove(url)
        } else {
            Log.v("coroutines", s ?: "$url not in cache")
        }
        return item
    }

    // adds correct expiration time
    private val expirationTime: Long
        get() = System.currentTimeMillis() + TimeTillExpires

    /** clears all current active callbacks */
    fun clear() {
        // cancelChildren keeps the scope usable for later fetches, whereas destruct cancels the
        // scope itself and no new launch will run.
        coroutineScope.coroutineContext.cancelChildren()
        // Clearing the lists means responses still in flight find no registered callbacks and
        // notify nobody.
        callbacks.clear()
    }

    /** cleans resources associated with the data manager and prevents it from
     * executing new network calls.
     */
    fun destruct() {
        coroutineScope.cancel()
        callbacks.clear()
    }

    fun <T> fetchData(request: HttpRequest, responseCallback: OnDataResponse<T>): Job {
        return coroutineScope.launch {
            try {
                Log.v("coroutines", "[${Thread.currentThread()}]: fetchData: ${request.url}")
                // Uncacheable requests skip the cache and the callbacks list entirely, so
                // identical concurrent requests each open their own connection.
                if (!request.isCacheable) {
                    if(isActive) {
                        Log.d("coroutines",
                            "[${Thread.currentThread()}]: fetchData: >>> connecting with uncacheable request ${request.logId()}"
                        )
                        NRConnection.connect(request, responseCallback)
                    }
                    return@launch
                }
                // so at this point we're a uncached request talking to a network loader,
                // which will later deliver to an OnDataResponse
                //
                // we're going to create the response to pre-pend to the callers callback
                // and insert a CacheableDataResponse, which will assume
                // the delivery responsibility and cache the value
                val requestId = request.requestId

                // Cacheable requests are required to have a requestId; a null one throws here, and
                // that exception is not caught below.
                val item: CacheableData? = getCached(requestId!!)

                if (item == null || item.isExpired) { // may be null
                    // Duplicate cacheable requests join one list per requestId; only the first
                    // caller, when the list was empty, opens a connection, and the rest are
                    // answered when that one response arrives.
                    val existingRequest = synchronized(callbacks) {
                        val registeredCallbacks = callbacks[requestId] ?: CopyOnWriteArrayList()
                        val wasRegistered = registeredCallbacks.isNotEmpty()
                        registeredCallbacks.add(responseCallback)
                        callbacks[requestId] = registeredCallbacks
                        wasRegistered
                    }
                    if (!existingRequest && isActive) {
                        Log.d(
                            "coroutines",
                            "[${Thread.currentThread()}]: fetchData: >>> connecting with cacheable request ${request.logId()}"
                        )
                        // The first caller's callback is not used directly here:
                        // CacheableDataResponse notifies it through the callbacks list, where it
                        // was added above.
                        val cacheableResponse = CacheableDataResponse(responseCallback)
                        NRConnection.connect(
                            request,
                            cacheableResponse
                        )
                    }
                } else {
                    // we have a valid cached value
                    launch(Dispatchers.IO) {
                       try {
                           val value = item.data
                           if (value is NRError) {
                               Log.d("coroutines", "** cached item is error ${request.requestId}")
                               responseCallback.onError(value)
                           } else {
                               Log.d("coroutines", "** cached item is valid ${request.requestId}")
                               // The cast is unchecked because of erasure; a type mismatch may
                               // surface only where the caller uses the value, not inside this
                               // try.
                               responseCallback.onResponse(Response(request, value as T))
                           }
                       }
                       catch (e: ClassCastException) {
                           e.printStackTrace()
                           responseCallback.onError(e.toNRError())
                       }
                    }
                }
            }
            catch (e: CancellationException) {
                Log.e(TAG, "[${Thread.currentThread()}]: >>> got CancellationException on ${request.logId()}")
                responseCallback.onError(NRError("exception_error", "Canceled", "fetch operation was canceled"))
            }
        }
    }

    /**
     * @param request HttpRequest needed to be fetched.
     * @param onDownload callback with the downloaded bitmap image, or with the error.
     */
    fun downloadImage(request: HttpRequest, onDownload: (Response<Bitmap>) -> Unit) = fetchData(request, object :OnDataResponse<Bitmap> {
        override val type: Type get() = Bitmap::class.java
        override fun onError(error: NRError) {
            onDownload.invoke(Response(request, error))
        }
        override fun onResponse(response: Response<Bitmap>) {
            onDownload.invoke(response)
        }
    })


    fun getImageById(imageId: String): Bitmap? {
        // Returns null both when the id is absent and when the cached value is not a Bitmap, such
        // as a cached NRError.
        return cache[imageId]?.data as? Bitmap
    }

    // this class is like a pipeline that gets items in return and loads them
    // to a cache and then calls appropriate callbacks
    private inner class CacheableDataResponse<R>(val callback: OnDataResponse<R>) : OnDataResponse.Defaults<R>() {
        override val type: Type get() = callback.type
        override fun onResponse(response: Response<R>) {
            Log.d("coroutines", "onResponse: running on: ${Thread.currentThread()}")
            val value = response.data
            val requestId = response.requestId()
            var cacheItem: CacheableData? = null
            if (value != null) {
                // Successful data is stored with expiration -1, while errors get now plus
                // TimeTillExpires; whether -1 means never expiring depends on
                // CacheableData.isExpired.
                cacheItem = CacheableData(requestId!!, -1, value)
                cache.put(requestId, cacheItem)
            }
            // every waiting callback is notified once and then dropped
            val registeredCallbacks = callbacks[requestId] as? CopyOnWriteArrayList<OnDataResponse<R>>
            // removeAll with a predicate that always returns true empties the list while
            // dispatching, so each waiting callback gets this response exactly once.
            registeredCallbacks?.removeAll { cb ->
                Log.v("DataManager", "callback.onResponse  = $requestId, $cb")
                coroutineScope.launch(Dispatchers.IO) {
                    cb.onResponse(response)
                }
                true
            }
        }

        override fun onError(error: NRError) {
            Log.d("DataManager", "onError: running on: ${Thread.currentThread()}")
            // The error is cached in its own coroutine, so the waiting callbacks below may be
            // notified before the error entry is stored.
            coroutineScope.launch { cacheError(error) }
            // The requestId is carried in error.data; without it the waiting list cannot be found,
            // so only this wrapper's own callback is told.
            val requestId = error.data as String?
            if (requestId == null) {
                coroutineScope.launch(Dispatchers.IO) {
                    callback.onError(error)
                }
                return
            }
            // every waiting callback is notified once and then dropped
            val registeredCallbacks = callbacks[requestId] as? CopyOnWriteArrayList<OnDataResponse<*>>
            registeredCallbacks?.removeAll { cb ->
                Log.v("DataManager", "callback.onError  = $requestId, $cb")
                coroutineScope.launch(Dispatchers.IO) {
                    cb.onError(error)
                }
                true
            }
        }
    }

    /**
     * @param request MultipartRequest that needs to be uploaded.
     * @param onUpload callback after finish with uploading.
     */
    fun upload(request: MultipartRequest, onUpload : ((Response<Unit>) -> Unit)? = null) =
        fetchData(request  , object : OnDataResponse<Unit> {
            override val type: Type get() = Unit::class.java

            override fun onResponse(response: Response<Unit>) {
                onUpload?.invoke(response)
            }

            override fun onError(error: NRError) {
                onUpload?.invoke(Response(request, error))
            }
        })

}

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
