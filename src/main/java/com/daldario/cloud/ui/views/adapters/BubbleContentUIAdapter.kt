/*
 * Declares the settings a bubble content view accepts on top of BasicUIAdapter. All members except
 * adaptSelectableText, setTextStyle and getUiContext have empty default bodies, so an
 * implementation overrides only what it supports, and other calls do nothing. Default arguments,
 * such as zero padding and margins and empty style configs, let callers leave values out.
 */
package com.daldario.cloud.ui.views.adapters

import android.content.Context
import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.views.StatusIconConfig

interface BubbleContentUIAdapter: BasicUIAdapter {

    fun enableTimestampView(enable: Boolean) {}

    fun enableStatusView(enable: Boolean) {}

    fun enableStatusbar(enable: Boolean) {}

    fun setStatusIconConfig(statusIcon: StatusIconConfig?) {}

    fun setStatusIconConfig(styleIdRes: Int) {}

    var adaptSelectableText: Boolean

    fun setLinkTextColor(linkTextColor: Int){}

    /**
     * Has no body, so every implementation must define it; called without an argument, it passes
     * an empty config.
     */
    fun setTextStyle(textStyle: StyleConfig = StyleConfig.empty())

    /**
     * Takes the horizontal and vertical alignment as separate values.
     */
    fun setTextAlignment(hAlign: Int, vAlign: Int){}

    fun setTextPadding(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {}

    fun setTextMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {}

    fun setBubblePadding(startIn: Int, topIn: Int, endIn: Int, bottomIn: Int) {}

    fun setTimestampStyle(timestampStyle: TimestampStyle = TimestampStyle.empty()){}

    fun setStatusViewTextStyle(statusStyle: StyleConfig = StyleConfig.empty()){}

    /**
     * Both arguments default to empty configs.
     */
    fun setDefaultStyle(styleConfig: StyleConfig = StyleConfig.empty(), timestampStyle: TimestampStyle = TimestampStyle.empty()){}

    /**
     * Has no default, so every implementation must supply its context.
     */
    fun getUiContext(): Context

    fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int){}

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int){}

    fun setProgressBarColor(color: Int){}

    fun setAvatarMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0){}

    fun setAvatar(avatar: Drawable?){}

    fun setComponentAlignment(alignment: Int){}

    fun setStatusbarAlignment(alignment: Int){}

    fun setStatusbarComponentsAlignment(alignment: Int){}

    fun setAccessibilityIds(messageTextId: Int, timestampId: Int){}

}
