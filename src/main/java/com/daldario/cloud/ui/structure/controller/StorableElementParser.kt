/*
 * Converts stored chat elements into a caller-chosen type; Default returns the list unchanged for
 * callers wanting raw elements.
 */
package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.ui.structure.elements.StorableChatElement

interface StorableElementParser<TYPE> {
    fun parse(elements: List<StorableChatElement>): TYPE
    class Default : StorableElementParser<List<StorableChatElement>> {
        override fun parse(elements: List<StorableChatElement>): List<StorableChatElement> = elements
    }
}
