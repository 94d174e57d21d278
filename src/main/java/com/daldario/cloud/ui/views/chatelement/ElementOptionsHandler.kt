/*
 * Lets a holder accept a quick-options adapter; by default it ignores it.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.ui.adapter.QuickOptionsAdapter

interface ElementOptionsHandler {

    fun setOptionsAdapter(adapter: QuickOptionsAdapter) {

    }
}
