/*
 * A removable system element, type 8 through its parent, that also carries the StickyElement
 * marker and passes every constructor argument straight through.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

internal class StickySystemElement(
    removalNotifications: ArrayList<String>,
    content: String,
    scope: StatementScope,
    timestamp: Long = SystemUtil.generateTimestamp()
): RemovableSystemElement(removalNotifications, content, scope, timestamp), StickyElement
