/*
 * Declares a feature check whose default implementation returns null for every name.
 */
package com.daldario.cloud.integration.core.configuration

interface EnalabilityValidator {
    fun isEnabled(name: String, defaultValue: Boolean? = null, data: Any? = null): Boolean? = null
}
