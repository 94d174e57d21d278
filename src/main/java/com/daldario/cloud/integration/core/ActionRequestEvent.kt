package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * This class represents an Action Request Event
 * An Action Request Event is an event that asks for an action to be taken
 */
open class ActionRequestEvent<Data, Results>(var action : String,
                                              var details: Data? = null,
                                              var callback: ((results: Any?) -> Unit)? = null) :
    Event("actionRequest") {
        /**
         * These are the known action names to pass as the action argument.
         */
        companion object {
            const val FeaturePermissionRequest = "featurePermissionRequest"
            const val FetchRecordingsRequest = "fetchRecordingsRequest"
        }
}
