/*
 * Callback for typed responses that reports its payload's type.
 */
package com.daldario.cloud.core.utils.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface OnDataResponse<T>: OnResponse<Response<T>> {
    /**
     * Read from a parameterized superclass such as Defaults<Foo>, which gives Foo.
     */
    val type: Type get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    val typeAdapter: Any? get() = null

    open class Defaults<T> : OnDataResponse<T>
}
