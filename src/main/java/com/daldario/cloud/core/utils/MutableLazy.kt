/*
 * Property delegate that runs its initializer on the first read and caches the result. Later
 * writes replace it under the same lock.
 */
package com.daldario.cloud.core.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A lazy delegate whose initialized value can later be replaced.
 */
class MutableLazy<T>(val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    /**
     * Private sentinel that marks the unset state, so a null from the initializer is still cached.
     */
    private object Uninitialized

    private var prop: Any? = Uninitialized

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The unlocked check skips locking once a value is set. The locked recheck keeps racing
        // readers from both running the initializer.
        return if (prop == Uninitialized)
            synchronized(this) {
                if (prop == Uninitialized)
                    initializer().also { prop = it }
                else
                    prop
            } as T
        else
            prop as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            prop = value
        }
    }
}
