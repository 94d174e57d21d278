package com.daldario.cloud.ui.views

import content.TextContent

/**
 * Typing indicator contract, specialising FloatingTextCmpAdapter for TextContent.
 */
interface TypingUIAdapter : FloatingTextCmpAdapter<TextContent> {
}
