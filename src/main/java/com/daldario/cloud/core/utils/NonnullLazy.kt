/*
 * Read-only delegate that reruns its initializer on each read until it yields a non-null value,
 * then caches that value.
 */
package com.daldario.cloud.core.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazy delegate that caches the initialized value only when it is not null.
 */
class NonnullLazy<T>(val initializer: () -> T?) : ReadOnlyProperty<Any?, T> {
    private object Uninitialized

    private var prop: Any? = Uninitialized

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return if (prop == Uninitialized) synchronized(this) {
            if (prop == Uninitialized) {
                val data = initializer()
                // A null result returns at once without being stored, so prop stays Uninitialized
                // and the next read calls the initializer again.
                if (data == null) {
                    return data as T
                } else {
                    data.also { prop = it }
                }
            } else {
                prop
            }
        } as T
        else prop as T
    }
}
