package com.daldario.cloud.ui.structure.elements

/**
 * A message from the chat itself rather than from a participant.
 */
interface SystemMessageElementModel : ElementModel
