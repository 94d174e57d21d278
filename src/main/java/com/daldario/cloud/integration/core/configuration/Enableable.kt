/*
 * A mutable, nullable flag with three states: on, off and unset.
 */
package com.daldario.cloud.integration.core.configuration

/**
 * A configuration that can be switched on or off; null leaves the choice to the default.
 */
interface Enableable {
    var enabled: Boolean?
}
