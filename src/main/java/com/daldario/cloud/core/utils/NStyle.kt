/*
 * Data class holding one nullable string in its data field.
 */
package com.daldario.cloud.core.utils

data class NStyle(
    val data: String?
)
