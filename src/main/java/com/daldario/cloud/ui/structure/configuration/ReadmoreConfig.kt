package com.daldario.cloud.ui.structure.configuration

/**
 * Represents the read-more threshold configuration.
 *
 * @property threshold The threshold value. When set while a [thresholdRange] is defined, the value is kept within that range.
 * If no value is set, the start of [thresholdRange] is used.
 * @property thresholdRange The range of allowed threshold values.
 */
class ReadmoreConfig(
    threshold: Int? = null,
    var thresholdRange: IntRange? = null,
){
    /**
     * The constructor value is stored without clamping; only later assignments go through the
     * setter and are kept within thresholdRange.
     */
    var threshold: Int? = threshold
        get() = field ?: thresholdRange?.first
        set(value) {
            // Without a range, null or any value is kept unchanged; with range 2..5, setting 9
            // stores 5 and setting null stores 2.
            field = thresholdRange?.getInRange(value) ?: value
        }

    private fun IntRange.getInRange(threshold: Int?): Int {
        return when {
            threshold == null -> first
            contains(threshold) -> threshold
            // Values below the range snap to first; the else branch covers values above it.
            threshold < first -> first
            else -> last
        }
    }
}
