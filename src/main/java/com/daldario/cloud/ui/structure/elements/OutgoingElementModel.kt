package com.daldario.cloud.ui.structure.elements

/**
 * An element the user sent (or one shown on the user's side).
 */
interface OutgoingElementModel : ElementModel
