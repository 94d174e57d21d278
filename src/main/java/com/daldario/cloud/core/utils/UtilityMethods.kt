/*
 * Top-level Kotlin helpers for Android code: main-thread dispatch, weak and soft references,
 * unchecked casts and reflection, dp/px conversion, resource lookup by name, colours, fonts, view
 * search, keyboard hiding and calendar-day arithmetic. Most come as a plain function for Java
 * callers plus an extension. Where both would compile to the same JVM signature, @JvmName gives
 * the extension another Java name. The helpers share no state; density is read from the system
 * resources on each use.
 */
package com.daldario.cloud.core.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import java.lang.ref.Reference
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// ---- threads and scopes

/** A scope for background (IO) work; a failing child does not cancel its siblings. */
fun IOScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Runs [mc] with [target] on the main thread: at once when called there, else launched in [scope]
 * on [dispatcher]. Nothing runs for a null target or once [scope] is cancelled.
 */
fun <T> runMain(
    target: T?,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    scope: CoroutineScope = MainScope(),
    mc: (T) -> Unit
) {
    // The default MainScope() is a new scope on every call, so the isActive check matters only for
    // a scope passed in.
    if (target == null || !scope.isActive) return
    // On the main thread mc runs synchronously before runMain returns; from another thread it runs
    // later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        mc(target)
    } else {
        // The launched job belongs to scope, so cancelling that scope drops a run still pending.
        scope.launch(dispatcher) { mc(target) }
    }
}

/**
 * The extension would compile to the same JVM signature as the top-level runMain, hence the Java
 * name runMainOn.
 */
@JvmName("runMainOn")
fun <T> T.runMain(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    scope: CoroutineScope = MainScope(),
    mc: (T) -> Unit
) = runMain(this, dispatcher, scope, mc)

// ---- references

fun <T> weakRef(value: T): WeakReference<T> = WeakReference(value)

/**
 * T.weakRef() and weakRef(value) both compile to weakRef(Object), hence weakRefOf.
 */
@JvmName("weakRefOf")
fun <T> T.weakRef(): WeakReference<T> = WeakReference(this)

fun <T> T.softRef(): SoftReference<T> = SoftReference(this)

/** Java side: the referent, or null for a null or cleared reference. */
fun <T> get(reference: Reference<T>?): T? = reference?.get()

// ---- casts, reflection and small helpers

@Suppress("UNCHECKED_CAST")
fun <T> getAs(value: Any?): T = value as T

/**
 * The name getAsOf avoids the clash with getAs(Any?). The cast is unchecked, so a wrong T fails
 * later where the value is used, not here.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("getAsOf")
fun <T> Any?.getAs(): T? = this as T?

/** Reads the field [name] of [target], looking through its class and superclasses; null if absent. */
fun getProperty(target: Any, name: String): Any? {
    // The walk starts at the runtime class and climbs to Object; getDeclaredField sees private
    // fields, which getField would miss.
    var type: Class<*>? = target.javaClass
    while (type != null) {
        try {
            // The first class in the chain that declares name wins, so a subclass field hides a
            // superclass field of the same name.
            return type.getDeclaredField(name).apply { isAccessible = true }.get(target)
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    // This is reached only when no class in the chain declares name.
    return null
}

/**
 * getPropertyOf avoids the JVM clash with getProperty(Any, String).
 */
@JvmName("getPropertyOf")
fun Any.getProperty(name: String): Any? = getProperty(this, name)

/** "name=value" for each declared field, e.g. "ChatInputData{inputEnabled=true, ...}". */
fun Any.stringFields(): String = javaClass.declaredFields
    .filterNot { it.isSynthetic || java.lang.reflect.Modifier.isStatic(it.modifiers) }
    .joinToString(", ", "${javaClass.simpleName}{", "}") { field ->
        field.isAccessible = true
        "${field.name}=${field.get(this)}"
    }

/**
 * Being inline, block may return from the caller, and no lambda object is created.
 */
inline fun <T> T?.ifNotNull(block: (T) -> Unit) {
    if (this != null) block(this)
}

/**
 * A key mapped to null also yields defaultValue, since ?: can't tell a missing key from a null
 * value.
 */
fun <K, V> Map<K, V>.getValueOrDefault(key: K, defaultValue: V): V = this[key] ?: defaultValue

/** Java side: applies [block] to [target] and returns it. */
fun <T> jApply(target: T, block: (T) -> Unit): T = target.also(block)

/** Java side: runs [action] on each item. */
fun <T> activateForEach(items: Iterable<T>, action: (T) -> Unit) = items.forEach(action)

/**
 * readString gives null for a string written as null, which becomes an empty string here.
 */
fun Parcel.readSafeString(): String = readString() ?: ""

/**
 * Only a trailing \n counts, so a text ending in a lone \r gives false.
 */
fun CharSequence.endsWithNewLine(): Boolean = endsWith("\n")

/** A shortened form of a text for logs: the first [length] characters and the full length. */
fun String?.log(length: Int = 30): String = when {
    // For example, a 40-character text with the default length gives its first 30 characters
    // followed by ...(40 chars).
    this == null -> "null"
    this.length <= length -> this
    else -> "${take(length)}...(${this.length} chars)"
}

// ---- sizes (dp <-> px by the display density)

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** [dp] device independent pixels in pixels. */
fun getPx(dp: Int): Int = (dp * density + 0.5f).toInt()

/**
 * toPx avoids the clash with getPx(Int). Both add 0.5 and truncate, which rounds non-negative
 * values: 10 dp at density 2.625 is 26.25 + 0.5, so 26 px.
 */
@JvmName("toPx")
fun Int.getPx(): Int = getPx(this)

/** [px] pixels in device independent pixels. */
fun getDp(px: Int): Int = (px / density + 0.5f).toInt()

/**
 * getDp mirrors it: 27 px at density 2.625 is 10.29 + 0.5, truncated to 10 dp.
 */
@JvmName("toDp")
fun Int.getDp(): Int = getDp(this)

/**
 * The getter would compile to getPx(int), the same as the top-level function, hence pxOf; 8.px
 * gives 8 dp in pixels.
 */
val Int.px: Int
    @JvmName("pxOf") get() = getPx(this)

/**
 * dpOf likewise avoids the clash with getDp(int).
 */
val Int.dp: Int
    @JvmName("dpOf") get() = getDp(this)

/**
 * Any orientation other than portrait, including undefined, gives false.
 */
fun isPortraitMode(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

// ---- resources

/** A resource name as written in code, "R.string.send" or "send", without its "R.type." prefix. */
private fun resourceName(name: String) = name.substringAfterLast('.')

/**
 * Blank or null names give 0 without a lookup, as getIdentifier does for an unknown name, and
 * callers treat 0 as no resource. The prefix is dropped, not checked, so R.drawable.logo passed to
 * a string lookup searches for a string named logo.
 */
private fun Context.identifier(name: String?, type: String): Int =
    name?.takeIf { it.isNotBlank() }?.let { resources.getIdentifier(resourceName(it), type, packageName) } ?: 0

/** The string resource called [name] ("R.string.x" or "x"), formatted with [formatArgs]; null if there is none. */
fun getStringResource(context: Context, name: String, vararg formatArgs: String): String? =
    context.identifier(name, "string").takeIf { it != 0 }?.let { context.getString(it, *formatArgs) }

/**
 * Returns getText, so styling in the resource is kept, while the top-level getStringResource
 * returns a formatted plain String.
 */
fun Context.getStringResource(name: String): CharSequence? =
    identifier(name, "string").takeIf { it != 0 }?.let { getText(it) }

/**
 * A name with no drawable gives null before any drawable is loaded.
 */
fun getDrawableResource(context: Context, name: String?): Drawable? =
    context.identifier(name, "drawable").takeIf { it != 0 }?.let { getDrawableResource(context, it) }

/**
 * ContextCompat.getDrawable throws NotFoundException for an unknown id, which becomes null here.
 */
fun getDrawableResource(context: Context, id: Int): Drawable? =
    try { ContextCompat.getDrawable(context, id) } catch (e: Resources.NotFoundException) { null }

/**
 * drawableResource avoids the JVM clash with getDrawableResource(Context, Int).
 */
@JvmName("drawableResource")
fun Context.getDrawableResource(id: Int): Drawable? = getDrawableResource(this, id)

fun getColorResource(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

/** "#RRGGBB" / "#AARRGGBB" (or a colour name) as a colour int. */
fun String.getIntColor(): Int = Color.parseColor(this)

/** Black or white, whichever reads better on [hexColor]; black for a missing or bad colour. */
fun getContrastHexColor(hexColor: String?): String {
    // parseColor throws IllegalArgumentException for a bad string; both that and a null hexColor
    // end in ?: return.
    val color = try { hexColor?.getIntColor() } catch (e: IllegalArgumentException) { null } ?: return "#000000"
    // Luminance runs from 0 to 1 and alpha is ignored. Pure red #FF0000 gives 0.299, so white;
    // yellow #FFFF00 gives 0.886, so black.
    val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    return if (luminance > 0.5) "#000000" else "#FFFFFF"
}

/** The font asset "fonts/[name]", else the system family [name]. */
fun getTypeface(context: Context, name: String): Typeface? =
    try {
        // A missing asset throws a RuntimeException, and the catch then falls back to the system
        // family of that name.
        Typeface.createFromAsset(context.assets, "fonts/$name")
    } catch (e: RuntimeException) {
        Typeface.create(name, Typeface.NORMAL)
    }

/** A copy of this bitmap with [overlay] drawn in its middle; null without an overlay. */
fun Bitmap.bitmapOverlay(overlay: Drawable?): Bitmap? {
    overlay ?: return null
    // The copy is a mutable ARGB_8888 bitmap, so the receiver itself is never drawn on; a null
    // copy passes through as null.
    val result = copy(Bitmap.Config.ARGB_8888, true) ?: return null
    // An overlay without an intrinsic size, reported as -1 by a ColorDrawable, for example, gets a
    // quarter of the bitmap's width or height.
    val w = overlay.intrinsicWidth.takeIf { it > 0 } ?: (width / 4)
    val h = overlay.intrinsicHeight.takeIf { it > 0 } ?: (height / 4)
    // This centres the overlay: a 400x400 bitmap with a 100x100 overlay gets bounds 150, 150, 250,
    // 250.
    overlay.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    overlay.draw(Canvas(result))
    return result
}

// ---- views

fun inflate(parent: ViewGroup, @LayoutRes layout: Int, root: ViewGroup? = parent, attachToRoot: Boolean = false): View =
    LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

/**
 * A view that is not a ViewGroup yields an empty list. The list is a snapshot, so later changes to
 * the children don't show in it.
 */
fun View.children(): List<View> =
    (this as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } } ?: emptyList()

/** This view if it has [id], else its descendant with that id. */
@Suppress("UNCHECKED_CAST")
fun <T : View?> View.findOptionalIncSelf(id: Int): T? = (if (this.id == id) this else findViewById<View>(id)) as T?

/** This view or its first descendant (depth first) of [type]. */
fun <T : View> View.findFirstOfType(type: Class<T>): T? {
    // This view is checked first, then each child's whole subtree in order.
    if (type.isInstance(this)) return type.cast(this)
    // firstNotNullOfOrNull stops at the first subtree that yields a match.
    return children().firstNotNullOfOrNull { it.findFirstOfType(type) }
}

/**
 * The reified form lets callers write findFirstOfType<TextView>() instead of passing the class.
 */
inline fun <reified T : View> View.findFirstOfType(): T? = findFirstOfType(T::class.java)

fun View.visibility(visible: Boolean) {
    // false means GONE, not INVISIBLE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * visibilityOf avoids the JVM clash with the extension; a null view is ignored.
 */
@JvmName("visibilityOf")
fun visibility(view: View?, visible: Boolean) {
    view?.visibility(visible)
}

fun hideKeyboard(context: Context?, view: View?) {
    // A null context, or a service that isn't an InputMethodManager, returns at once; a null view
    // then does nothing either.
    val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    view?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
}

/**
 * hideKeyboardFrom avoids the JVM clash with hideKeyboard(Context, View).
 */
@JvmName("hideKeyboardFrom")
fun Context.hideKeyboard(view: View?) = hideKeyboard(this, view)

// ---- dates

/** Midnight (local time) of the day of [timestamp]. */
fun getDayStart(timestamp: Long): Long = Calendar.getInstance().run {
    // Uses the device's default time zone, so the same timestamp may fall on a different day
    // elsewhere.
    timeInMillis = timestamp
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Reading timeInMillis recomputes it from the changed fields. getDaysBetween divides the
    // difference of two such values by a day and rounds, so a 23- or 25-hour day still counts as
    // 1.
    timeInMillis
}

/** Whole calendar days from [to] until [from], e.g. 1 when [to] was yesterday. */
fun getDaysBetween(from: Long, to: Long): Long =
    Math.round((getDayStart(from) - getDayStart(to)) / TimeUnit.DAYS.toMillis(1).toDouble())

/**
 * Because day starts are compared, 00:05 and 23:55 of the same date count as the same day.
 */
fun isSameDay(first: Long, second: Long): Boolean = getDayStart(first) == getDayStart(second)

/** This timestamp formatted with [pattern]; null for an invalid pattern. */
fun Long.toDateFormat(pattern: String, locale: Locale = Locale.getDefault()): String? =
    try {
        // A new SimpleDateFormat per call means concurrent callers share no formatter; an invalid
        // pattern throws from its constructor.
        SimpleDateFormat(pattern, locale).format(Date(this))
    } catch (e: IllegalArgumentException) {
        null
    }
