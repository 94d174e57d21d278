/*
 * Exposes the standard UTF-8 and US-ASCII charsets and the system line separator as top-level
 * values, and wraps RelativeLayout rule removal in a compat extension.
 */
package com.daldario.cloud.core.utils

import android.widget.RelativeLayout
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

@JvmField
val CharsetsCompat_UTF_8: Charset = StandardCharsets.UTF_8

@JvmField
val CharsetsCompat_US_ASCII: Charset = StandardCharsets.US_ASCII

val SystemLineSeparator: String = System.lineSeparator()

fun RelativeLayout.LayoutParams.removeRuleCompat(verb: Int) {
    removeRule(verb)
}
