package com.daldario.cloud.ui.structure.elements

/**
 * Marks an element that stays at the end of the chat: later elements are inserted before it.
 */
interface StickyElement
