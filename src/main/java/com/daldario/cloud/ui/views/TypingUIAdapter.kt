package com.daldario.cloud.ui.views

import kotlin.Unit

/**
 * Typing indicator contract, specialising FloatingTextCmpAdapter for Unit.
 */
interface TypingUIAdapter : FloatingTextCmpAdapter<Unit> {
}
