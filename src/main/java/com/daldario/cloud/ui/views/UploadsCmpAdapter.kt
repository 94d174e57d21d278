package com.daldario.cloud.ui.views

import kotlin.Unit

import com.daldario.cloud.ui.structure.configuration.StyleConfig

/**
 * Every member has a do-nothing default: showNotifications always reads false and ignores writes.
 * As a result, Defaults shows no upload notifications.
 */
interface UploadsCmpAdapter : FloatingTextCmpAdapter<Unit> {
    /**
     * Shows the file upload progress notification.
     * Default: [Defaults].
     */
    var showNotifications: Boolean
        get() = false
        set(value) {/*Default: nothing to set */}

    /**
     * Specifies the alignment of notification item in container.
     * Default: [Defaults].
     */
    fun notificationsGravity(gravity: Int){/*Default: nothing to set*/}
    /**
     * Changes the style of notification message to the given style configuration.
     * Default: [Defaults].
     */
    fun notificationsTextStyle(styleConfig: StyleConfig){/*Default: nothing to set*/}
    /**
     * The default [UploadsCmpAdapter].
     * The uploads notification is not displayed.
     */
    class Defaults: UploadsCmpAdapter
}
