/*
 * Supplies the chat's fast-scroll button. uiConfig starts enabled with a delta of 3. The factory's
 * default info and create are defined in the interface itself, so Defaults uses them unchanged.
 */
package com.daldario.cloud.ui.structure.configuration

import kotlin.Unit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daldario.cloud.ui.ResourceIds

class FastScrollUIProvider : UIProvider<FastScrollUIProvider.ChatFastScrollFactory, Unit, Unit>() {

    var uiConfig = ChatFastScrollConfig(true).also {
        it.enabled = true
        it.delta = 3
    }

    override var overrideFactory: ChatFastScrollFactory = ChatFastScrollFactory.Defaults()

    interface ChatFastScrollFactory : UIInfoFactory {

        override fun info(): ViewInfo =
            ViewInfo(ResourceIds.layout.scroll_button, ResourceIds.id.scrollDownFb)

        // Passing false means the parent only provides layout params and the caller attaches the
        // view itself.
        fun create(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(
                info().layoutRes,
                parent,
                false
            )
        class Defaults : ChatFastScrollFactory

    }
}
