/*
 * A date separator element of type DatestampElement that holds a timestamp, optional text and a
 * scope, and never reports itself as removable.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

class DatestampHeader(
    timestamp: Long,
    content: String = "",
    scope: StatementScope = StatementScope.UnknownScope,
) : ChatElement(DatestampElement, content, scope, timestamp) {

    override fun isRemovable(): Boolean = false
}
