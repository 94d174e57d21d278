package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * Gives the controller (configuration, styles, strings, events) for the elements of a scope.
 */
interface ElementControllerFactory {
    fun produceController(scope: StatementScope): UIElementController
}
