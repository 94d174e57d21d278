/*
 * Data class wrapping a single nullable string.
 */
package com.daldario.cloud.core.utils

data class NHref(
    val data: String?
)
