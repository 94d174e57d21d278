/*
 * Event named "actionRequest" that carries a callback taking one nullable argument.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Event

class AccountListenerEvent(val listenerInvoke: (Any?) -> Unit) : Event("actionRequest")
