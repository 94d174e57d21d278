package com.daldario.cloud.core.utils.data

import android.util.Log

/**
 * The instance var is used to cache the expired state: once expired, the data stays expired.
 */
class CacheableData @JvmOverloads constructor(val id: String,
                                private val expiration: Long = -1L,
                                val data: Any? = null) {

    internal var isExpired = false;

    fun isExpired(now: Long): Boolean {
        // An expiration of -1 means the entry never expires; once set, isExpired stays true even
        // if a smaller now is passed later.
        isExpired = isExpired || (expiration != -1L && expiration < now);
        Log.v("DataManager", "id:${id}, isExpired = ${isExpired}, ${if (expiration == -1L) "will not be expired" else "expires in: ${expiration - now}"}");

        return isExpired
    }

}
