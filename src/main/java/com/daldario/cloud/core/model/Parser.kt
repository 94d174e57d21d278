/*
 * Implementations decide what a failed parse does; the interface declares no exception.
 */
package com.daldario.cloud.core.model

/**
 * Turns [IN] data into [OUT].
 */
interface Parser<IN, OUT> {
    fun parse(data: IN): OUT
}
