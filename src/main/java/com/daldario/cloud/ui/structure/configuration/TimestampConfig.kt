/*
 * Holds whether timestamps are shown and how they are styled, and merges another TimestampConfig
 * into this one field by field. Only values the other config actually sets replace the current
 * ones.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Applyable
import com.daldario.cloud.integration.core.configuration.Enableable

class TimestampConfig(
    override var enabled: Boolean? = null,
    var style: TimestampStyle = TimestampStyle.empty()
) : Applyable, Enableable {

    /**
     * Anything other than a TimestampConfig is ignored. Style values are copied into this config's
     * existing style object instead of replacing it.
     */
    override fun applyOther(other: Any?) {
        if (other is TimestampConfig) {
            if (other.enabled != null) {
                this.enabled = other.enabled
            }
            with(other.style) {
                timePattern?.run { this@TimestampConfig.style.timePattern = this }
                color?.run { this@TimestampConfig.style.color = this }
                font?.run { this@TimestampConfig.style.font = this }
                size?.run { this@TimestampConfig.style.size = this }
                locale?.run { this@TimestampConfig.style.locale = this }
            }
        }
    }
}
