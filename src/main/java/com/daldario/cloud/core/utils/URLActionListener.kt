/*
 * Declares an optional callback that receives a clicked URL string.
 */
package com.daldario.cloud.core.utils

internal interface URLActionListener {
    var onURLClicked: ((String) -> Unit)?
}
