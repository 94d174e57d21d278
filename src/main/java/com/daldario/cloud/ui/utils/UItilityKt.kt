/*
 * Shared UI helpers for the chat screens: activity-scoped ViewModel lookup, compound-drawable
 * placement, text styling from a StyleConfig, file size formatting, drawable animation control and
 * link handling. Link taps flow through getCustomizeLinkMovementMethod. Its touch handler calls
 * getClickedUrl to map a finger-lift position to the URLSpan under it, then hands that URL to a
 * callback. linkUrlAction gives UrlActionSpan instances a similar route to a callback. None of the
 * functions keep shared state; each acts only on its arguments or receiver.
 */
@file:JvmName("UItilityKt")

package com.daldario.cloud.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.format.Formatter
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.daldario.cloud.core.utils.UrlActionSpan
import com.daldario.cloud.ui.structure.configuration.StyleConfig

import java.util.Locale

/**
 * Resolves through the fragment's host activity, so all fragments of one activity get the same
 * ViewModel instance. Returns null while the fragment has no activity.
 */
fun <T : ViewModel> getViewModel(fragment: Fragment, classType: Class<T>): T? {
    return getViewModel(fragment.activity, classType)
}

fun <T : ViewModel> getViewModel(activity: FragmentActivity?, classType: Class<T>): T? {
    // A null activity short-circuits to null without creating a ViewModelProvider.
    return activity?.run {
        ViewModelProvider(this).get(classType)
    }
}

/**
 * A null receiver does nothing; otherwise all four compound drawables are removed and their
 * padding is reset to zero.
 */
fun TextView?.clearCompoundDrawables() {
    this?.run {
        compoundDrawablePadding = 0
        setCompoundDrawables(null, null, null, null)
    }
}

internal fun fileSizeToString(context: Context, fileSize: Long): String {
    // Units and number format come from the platform Formatter, using the given context.
    return Formatter.formatFileSize(context, fileSize)
}

internal fun containURLs(spannable: Spannable): Boolean {
    // Scans the whole text and is true as soon as at least one URLSpan exists.
    return spannable.getSpans(0, spannable.length, URLSpan::class.java).isNotEmpty()
}

private fun getClickedUrl(widget: TextView, buffer: Spannable, event: MotionEvent): String? {
    // Converts the touch point into layout coordinates; for example, a touch at x=120 with
    // totalPaddingLeft=20 and scrollX=0 gives a layout x of 100.
    val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
    val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

    val layout = widget.layout
    val line = layout.getLineForVertical(y)
    val off = layout.getOffsetForHorizontal(line, x.toFloat())

    // A zero-length range at the offset returns the spans covering that character, and only the
    // first one's URL is used.
    return buffer.getSpans(off, off, URLSpan::class.java).firstOrNull()?.url
}

internal fun getCustomizeLinkMovementMethod(onLinkPress: ((String) -> Unit)?): LinkMovementMethod {
    return object : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            // A finger lift that lands on a URLSpan is consumed here, returning true even when
            // onLinkPress is null, so the default LinkMovementMethod never handles it. Every other
            // event goes to super.
            if (event.action == MotionEvent.ACTION_UP) {
                getClickedUrl(widget, buffer, event)?.let { url ->
                    onLinkPress?.invoke(url)
                    return true
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }
}

fun getDeviceLanguage(): Locale {
    // Reads the system-wide configuration rather than the app's and takes the first preferred
    // locale; the !! throws if that lookup yields null.
    return Resources.getSystem().configuration.locales.get(0)!!
}

/**
 * Routes clicks on every [UrlActionSpan] to [onLinkPress] and returns the number of spans handled.
 */
fun Spanned.linkUrlAction(onLinkPress: ((String) -> Unit)?): Int {
    // Each call replaces every span's onURLClicked handler, so only the latest callback receives
    // clicks. map is used only to count the spans.
    return getSpans(0, length, UrlActionSpan::class.java).map { span ->
        span.onURLClicked = { url ->
            onLinkPress?.invoke(url)
        }
    }.size
}

fun TextView.placeDrawable(drawable: Drawable?, drawablePosition: Int) {
    // Positions 0 to 3 map to left, top, right and bottom in setCompoundDrawables order, and the
    // other three slots are cleared. Any other position throws ArrayIndexOutOfBoundsException.
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[drawablePosition] = drawable
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Each field falls back to defaultStyle only when the styleConfig field is null. For example, a
 * null size with a default size of 14 sets 14sp, while a resolved size of -1 leaves the current
 * size untouched.
 */
fun TextView.setStyleConfig(styleConfig: StyleConfig, defaultStyle: StyleConfig = StyleConfig.empty()) {
    // -1 and -666 mark values that are not set
    (styleConfig.size ?: defaultStyle.size)?.toInt()?.let { size ->
        if (size != -1) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }
    }
    (styleConfig.color ?: defaultStyle.color)?.toInt()?.let { color ->
        if (color != -666) {
            setTextColor(color)
        }
    }
    (styleConfig.font ?: defaultStyle.font)?.let { font ->
        typeface = font
    }
}

/**
 * A StateListDrawable recurses into its currently shown child; null and other drawable types are
 * ignored.
 */
fun Drawable?.animate(start: Boolean) {
    when (this) {
        is StateListDrawable -> {
            val current = current
            current.animate(start)
        }
        is AnimationDrawable -> {
            if (start) {
                start()
            } else {
                stop()
            }
        }
        is AnimatedVectorDrawable -> {
            if (start) {
                start()
            } else {
                stop()
            }
        }
        is AnimatedVectorDrawableCompat -> {
            if (start) {
                start()
            } else {
                stop()
            }
        }
    }
}

internal val constraintStartCompat = 6

internal val constraintEndCompat = 7
