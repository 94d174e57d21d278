package com.daldario.cloud.core.utils.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface OnDataResponse<T: Any>: OnResponse<Response<T>> {
    /**
     * Reads the first type argument of this class's generic superclass, so the implementing class
     * must extend a parameterized class or the cast throws.
     */
    fun getType(): Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    /**
     * Null means no custom adapter is supplied.
     */
    fun getTypeAdapter(): Any? { return null }

    class Defaults<T: Any> : OnDataResponse<T>
}
