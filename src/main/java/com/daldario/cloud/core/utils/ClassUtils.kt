/*
 * Shorthand factory that creates a MutableLazy delegate for use with by.
 */
package com.daldario.cloud.core.utils

fun <T> lazyM(initializer: () -> T) = MutableLazy(initializer)
