/*
 * Lets a listener claim an element; the default returns false, so it claims nothing.
 */
package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.ElementModel

interface InterceptElement {
    fun intercept(element: ElementModel): Boolean = false
}
