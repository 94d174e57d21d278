package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.NRError

/**
 * Interface where you can catch new errors.
 */
interface ErrorListener {
    /**
     * Error is returned as parameter.
     */
    fun onError(error : NRError) {}
}
