/*
 * The parameter is Any?, so implementations check the type of other themselves.
 */
package com.daldario.cloud.integration.core.configuration

/**
 * A configuration that takes over the values set on another one of its kind.
 */
interface Applyable {
    fun applyOther(other: Any?)
}
