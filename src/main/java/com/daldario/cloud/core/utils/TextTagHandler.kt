/*
 * Turns an HTML string into styled Android text. getSpannedHtml first rewrites the markup so that
 * paragraphs, list items, styled spans and links get private tag names. It then calls
 * Html.fromHtml with a fresh TextTagHandler, which receives those unrecognised tags in document
 * order. On an opening tag the handler leaves a zero-length marker span (NHref or NStyle) at the
 * end of the output. On the matching closing tag it finds the latest marker, applies link, size
 * and color spans from the marker to the current end, and removes the marker. ImageGetter supplies
 * drawables for img tags, either from a cached bitmap or by fetching one and swapping it in when
 * it arrives.
 */
package com.daldario.cloud.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.data.SizingBitmapDecoder
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.ui.R
import org.xml.sax.XMLReader
import java.io.ByteArrayOutputStream

/**
 * Holds list state across calls, so one instance serves one parse; getSpannedHtml creates a new
 * one each time.
 */
class TextTagHandler : Html.TagHandler {

    private var inList = false
    /**
     * True between an opening and a closing ol tag; decides whether list items get numbers.
     */
    private var inOrderedList = false
    /**
     * Next number for an ordered list item; starts at 1 and is set back to 1 when an ol closes, so
     * a second list starts over.
     */
    private var counter = 1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {

        // Whitespace-only output counts as empty, so leading lists, items and paragraphs add no
        // newline before the first visible text.
        val output_empty = output.isBlank()
        when (tag) {
            HTML_TAG_ORDERED_LIST -> {
                inOrderedList = opening
                if (!output_empty) {
                    output.append("\n")
                }
                if (!opening) {
                    counter = 1
                }
            }
            HTML_TAG_UNORDERED_LIST -> inList = opening
            HTML_TAG_LIST_ITEM -> {
                if (opening) {
                    if (!output_empty) output.append("\n")
                    // Each item starts on its own line with two tabs of indent, followed by either
                    // its number or a fixed marker character and a space; the third item of an
                    // ordered list, for example, becomes "\t\t3. ".
                    output.append("\t\t")
                    if (inOrderedList) {
                        output.append((counter++).toString()).append(". ")
                    } else {
                        output.append(Character.toChars(8226).concatToString()).append(" ")
                    }
                }
            }
            HTML_TAG_ITALIC -> output.setSpan(
                StyleSpan(Typeface.ITALIC),
                output.getSpanStart(tag),
                output.getSpanEnd(tag),
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            HTML_TAG_STRONG -> output.setSpan(
                StyleSpan(Typeface.BOLD),
                output.getSpanStart(tag),
                output.getSpanEnd(tag),
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            HTML_TAG_UNDERLINE -> output.setSpan(
                UnderlineSpan(),
                output.getSpanStart(tag),
                output.getSpanEnd(tag),
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            HTML_TAG_LINK -> {
                if (opening) {
                    // Reads the nhref attribute that getSpannedHtml renamed from href, and leaves
                    // a zero-length NHref marker at the current end, where the link text will
                    // follow.
                    val data = getAttribute(NHREF_DATA, xmlReader)
                    output.setSpan(NHref(data), output.length, output.length, SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val lastUrl = getLastSpan(output, NHref::class.java)
                    if (lastUrl != null) {
                        val start = output.getSpanStart(lastUrl)
                        val stop = output.length
                        lastUrl.data?.let {
                            val url = it.replace(" ", "").replace("/embed/", "/watch?v=")
                            output.setSpan(UrlActionSpan(url), start, stop, SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                    output.removeSpan(lastUrl)
                }
                // Links also push and resolve a style marker, which stays empty unless the tag
                // carries an nstyle attribute, so pairing with other style markers stays intact.
                parseStyle(opening, xmlReader, output)

            }
            // A paragraph starts a new line unless nothing visible has been written yet.
            HTML_TAG_PARAGRAPH -> if (opening && !output_empty) {
                output.append('\n')
            }
            HTML_TAG_SPAN -> {
                parseStyle(opening, xmlReader, output)
            }
            // h1 to h6 share one branch: a relative size from getProportionForTag plus bold.
            HTML_TAG_HEADER + "1",
            HTML_TAG_HEADER + "2",
            HTML_TAG_HEADER + "3",
            HTML_TAG_HEADER + "4",
            HTML_TAG_HEADER + "5",
            HTML_TAG_HEADER + "6" -> {
                val mode: Int = if (tag === "h1")
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                else
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                output.setSpan(
                    RelativeSizeSpan(getProportionForTag(tag)),
                    output.getSpanStart(tag),
                    output.getSpanEnd(tag),
                    mode
                )
                output.setSpan(
                    StyleSpan(Typeface.BOLD),
                    output.getSpanStart(tag),
                    output.length,
                    SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Called on both edges of nspan and nna tags. An opening tag always places exactly one
     * zero-length NStyle marker at the current end, so each closing tag consumes one marker and
     * nested tags resolve innermost first.
     */
    private fun parseStyle(opening: Boolean, xmlReader: XMLReader, output: Editable) {
        if (opening) { // opening span
            val stylePattern = getAttribute(NSTYLE_DATA, xmlReader)
            if (stylePattern != null) {
                output.setSpan(NStyle(stylePattern), output.length, output.length, SPAN_INCLUSIVE_EXCLUSIVE)
                return
            }
            // A tag without a style places an empty marker, so its closing tag resolves its own marker.
            output.setSpan(NStyle(""), output.length, output.length, SPAN_INCLUSIVE_EXCLUSIVE)
            return
        }
        // add style only if exists
        getLastSpan(output, NStyle::class.java)?.let { lastStyle ->
            lastStyle.data?.replace(" ", "")?.let {
                // The styled range runs from where the marker was placed to the current end.
                val start = output.getSpanStart(lastStyle)
                val stop = output.length
                // E.g. "color: #ff0000; font-size: 14px" becomes ["color:#ff0000",
                // "font-size:14px"] once spaces are removed and the string is split.
                val styleAttrs = it.split(";")
                // Size and color read the same list independently; an empty marker yields [""],
                // which matches neither, so only the marker is removed.
                handleFontSize(styleAttrs, output, start, stop)
                handleFontColor(styleAttrs, output, start, stop)
                output.removeSpan(lastStyle)
            }
        }
    }

    private fun handleFontColor(
        styleAttrs: List<String>,
        output: Editable,
        start: Int,
        stop: Int
    ) {
        // Any exception, e.g. from toColorInt, is printed and ends color handling for this range;
        // spans already set stay.
        try {
            // Anchored at the start so that "background-color:" never counts as a font color,
            // while the background lookup below uses a plain contains.
            val fontPattern = "^\\s*$HTML_TAG_SPAN_FONT_COLOR\\s*:".toRegex()

            // When an attribute repeats, its last occurrence wins.
            val bgColorText = styleAttrs.lastOrNull { style -> style.contains(HTML_TAG_SPAN_BACKGROUND_COLOR) }
            val fontColorText = styleAttrs.lastOrNull { fontPattern.containsMatchIn(it) }

            // Index 0 is the background and index 1 the foreground; either may be null and is then
            // skipped.
            listOf(bgColorText, fontColorText).forEachIndexed { index, colorStyle ->
                colorStyle?.let {
                    // The value is everything after the first colon, e.g. "rgba(0,0,0,0.5)" from
                    // "color:rgba(0,0,0,0.5)".
                    val color: String = it.substring(it.indexOf(":") + 1)
                    val colorPattern = "rgb(a?)\\((\\s*\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(,\\s*(0(\\.\\d+)?|1(\\.0+)?)\\s*)?\\)"
                    when {
                        color.matches(colorPattern.toRegex()) -> color.parsRgbColor()
                        // Eight-digit values are read as #rrggbbaa and reordered for toColorInt,
                        // e.g. "#11223344" becomes "#44112233"; six digits pass unchanged, and any
                        // other form gives no span.
                        color.matches("#([0-9a-fA-F]{8}|[0-9a-fA-F]{6})".toRegex()) -> color.run {
                            // web colors background compatibility #aarrggbb 8 characters max, it swaps alpha value with first 6 <rrggbbaa>
                            if (length > 7) "#" + takeLast(2) + substring(1, 7) else this
                        }.toColorInt()
                        else -> null
                    }?.let { iColor ->
                        val fontStyle = if (index == 0)
                            BackgroundColorSpan(iColor)
                        else
                            ForegroundColorSpan(iColor)
                        output.setSpan(fontStyle, start, stop, SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleFontSize(
        styleAttrs: List<String>,
        output: Editable,
        start: Int,
        stop: Int
    ) {
        // Index of the last digit in the value of the last font-size attribute, after dropping its
        // leading non-digits; -1 when there is no such attribute or no digit.
        val fontSizeAttrLastIndex = styleAttrs.findLast {  style ->
            style.contains(HTML_TAG_SPAN_FONT_SIZE)
        }?.run {
            dropWhile { !it.isDigit() }
        }?.indexOfLast { fontSize -> fontSize.isDigit() } ?: -1
        if (fontSizeAttrLastIndex > -1) {
            // Trace for "font-size:14px": the value is "14px" and its last digit is at index 1, so
            // the number is "14" and the unit "px". For "1.5px" the number is 1.5, and the span
            // size becomes 1.
            val fontSize = styleAttrs.findLast {  style ->
                style.contains(HTML_TAG_SPAN_FONT_SIZE)
            }?.run {
                dropWhile { !it.isDigit() }
            }.let { attr ->
                attr?.substring(0, fontSizeAttrLastIndex + 1)?.toFloatOrNull()
            } ?: -1f
            val sizeFormat = styleAttrs.findLast {  style ->
                style.contains(HTML_TAG_SPAN_FONT_SIZE)
            }?.run {
                dropWhile { !it.isDigit() }
            }.let { attr ->
                attr?.substring(fontSizeAttrLastIndex + 1)
            } ?: ""
            // Only px sizes produce a span, which AbsoluteSizeSpan takes as density-independent
            // pixels; pt or unitless sizes leave the text unchanged.
            val dp = if (sizeFormat == FONT_FORMAT_PX) fontSize else 0f
            if (dp > 0f) {
                output.setSpan(AbsoluteSizeSpan(dp.toInt(), true), start, stop, SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Each getDrawable call returns its own LevelListDrawable, with the placeholder at level 0 and
     * the loaded image at level 1.
     */
    class ImageGetter(context: Context? = null,
                      private val imagePlaceHolder: Drawable? = null) : Html.ImageGetter {

        /**
         * Held through weakRef() and read with get(), which can yield null; notifications are then
         * skipped and drawables are built without resources.
         */
        private var context = context?.weakRef()

        override fun getDrawable(source: String?): Drawable {

            // Returned at once, before any fetch completes; the same object is filled in place
            // later.
            val targetDrawable = LevelListDrawable()
            (source?.run { DataManager.getInstance().getImageById(this) })?.let { bitmap ->
                handleBitmapLoad(source, bitmap, targetDrawable)
                // With a cached bitmap the drawable already shows level 1 and no request is made.
                return targetDrawable
            } ?: run {
                // Without a placeholder the drawable keeps empty bounds until the image arrives.
                if (imagePlaceHolder != null) {
                    targetDrawable.addLevel(0, 0, imagePlaceHolder)
                    targetDrawable.setBounds(0, 0, imagePlaceHolder.intrinsicWidth, imagePlaceHolder.intrinsicHeight)
                }
                source?.run {
                    DataManager.getInstance().fetchData(
                        HttpRequest(source, source, null, true),
                        object : OnDataResponse.Defaults<Bitmap>() {
                            override fun onResponse(response: Response<Bitmap>) {
                                // Only data whose request id starts with the source is applied.
                                response.data?.takeIf { response.requestId()?.startsWith(source) == true }?.let { data ->
                                    handleBitmapLoad(source, data, targetDrawable)
                                    context?.get()?.let {
                                        // Posted with the source after the bitmap is in place, and
                                        // only while the context is still alive.
                                        NotificationBus.notify(it, "nanorep.action.ImageLoaded",
                                            mapOf("source" to source))
                                    }
                                }
                            }

                            override fun onError(error: NRError) {
                                // Errors are only logged; the drawable keeps the placeholder, if
                                // there is one.
                                Log.d(TAG, "htmlParsError: image fetch error")
                            }
                        }
                    )
                }
            }

            return targetDrawable
        }

        private fun getVideoOverlayDrawable(uri: Uri): Drawable? {
            return if (isVideoThumbnail(uri)) {
                context?.get()?.run { getDrawableResource(R.drawable.youtube_play) }
            } else {
                null
            }
        }

        /**
         * Any host containing "youtube" counts, including subdomains.
         */
        private fun isVideoThumbnail(uri: Uri): Boolean {
            return uri.host?.contains("youtube") == true
        }

        internal fun handleBitmapLoad(source: String, data: Bitmap, unSpannedImageTag: LevelListDrawable) {
            val uri = source.toUri()
            // For such hosts the play overlay is drawn onto the bitmap; if no overlay bitmap comes
            // back, the plain bitmap is used.
            val thumbnail = if (isVideoThumbnail(uri)) {
                data.bitmapOverlay(getVideoOverlayDrawable(uri)) ?: data
            } else data

            // The bitmap is PNG-encoded at full quality and decoded again by SizingBitmapDecoder,
            // whose result backs the drawable.
            ByteArrayOutputStream().apply {
                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, this)
            }.run {
                SizingBitmapDecoder().decode(toByteArray())
            }.let {
                val drawable = BitmapDrawable(context?.get()?.resources, it)
                with(unSpannedImageTag) {
                    addLevel(1, 1, drawable)
                    setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    // Switching to level 1 shows the image in place of the level-0 placeholder,
                    // with bounds set to the image's intrinsic size.
                    level = 1
                }
            }
        }
    }

    companion object {
        private const val TAG = "TextTagHandler"

        /**
         * Tag names matched in handleTag; nli, nna, nnp and nspan only appear after
         * getSpannedHtml's rewrite.
         */
        const val HTML_TAG_HEADER = "h"
        const val HTML_TAG_STRONG = "strong"
        const val HTML_TAG_UNDERLINE = "u"
        const val HTML_TAG_ITALIC = "em"
        const val HTML_TAG_ORDERED_LIST = "ol"
        const val HTML_TAG_UNORDERED_LIST = "ul"
        const val HTML_TAG_LIST_ITEM = "nli"
        const val HTML_TAG_LINK = "nna" // stands in for "a" in the rewritten markup
        const val HTML_TAG_SPAN_BACKGROUND_COLOR = "background-color"
        const val HTML_TAG_SPAN_FONT_COLOR = "color"
        const val HTML_TAG_SPAN_FONT_SIZE = "font-size"
        const val FONT_FORMAT_PT = "pt"
        const val FONT_FORMAT_PX = "px"
        /**
         * Renamed attribute names read through getAttribute.
         */
        const val NHREF_DATA = "nhref"
        const val NSTYLE_DATA = "nstyle"
        const val HTML_TAG_PARAGRAPH = "nnp"
        const val HTML_TAG_SPAN = "nspan"

        /**
         * Reads an attribute of the element being opened by reaching into the reader's private
         * fields theNewElement and theAtts. The attribute array holds five entries per attribute,
         * with the name at offset 1 and the value at offset 4, so the second attribute's name is
         * data[6] and its value data[9]. Any reflection failure is logged and gives null, which
         * callers treat like an absent attribute.
         */
        private fun getAttribute(attributeType: String, xmlReader: XMLReader): String? {
            try {
                val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
                elementField.isAccessible = true
                val element: Any = elementField.get(xmlReader)
                val attsField = element.javaClass.getDeclaredField("theAtts")
                attsField.isAccessible = true
                val atts: Any = attsField.get(element)
                val dataField = atts.javaClass.getDeclaredField("data")
                dataField.isAccessible = true
                val data = dataField.get(atts) as Array<String>
                val lengthField = atts.javaClass.getDeclaredField("length")
                lengthField.isAccessible = true
                val len = lengthField.get(atts) as Int
                for (i in 0 until len) {
                    if (attributeType == data[i * 5 + 1]) {
                        return data[i * 5 + 4]
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.d("attrError", e.message ?: "No error message")
            }
            return null
        }

        /**
         * Finds the most recent open marker: only spans flagged exactly SPAN_INCLUSIVE_EXCLUSIVE
         * qualify, and the array is walked from its end. Returns null when none is left.
         */
        private fun <T> getLastSpan(text: Editable, type: Class<T>): T? {
            val spans = text.getSpans(0, text.length, type)
            for (span in spans.reversed()) {
                if (text.getSpanFlags(span) == SPAN_INCLUSIVE_EXCLUSIVE) {
                    return span
                }
            }
            return null
        }

        /**
         * Rewrites the markup in a fixed order, then parses it; returns null if anything throws.
         */
        fun getSpannedHtml(text: CharSequence, imageGetter: Html.ImageGetter? = null): Spanned? {
            try {
                // &lt; and &gt; are unescaped first, so escaped tags in the input are parsed as
                // real tags.
                val lessThan: CharSequence = text.replace("&lt;".toRegex(), "<")
                val greaterThan = lessThan.replace("&gt;".toRegex(), ">")
                var parseText = greaterThan.replace("<p>".toRegex(), "<nnp>")
                parseText = parseText.replace("</p>".toRegex(), "</nnp>")
                // Matches both "<li>" and "</li>", giving "<nli>" and "</nli>".
                parseText = parseText.replace("li>".toRegex(), "nli>")
                // "<span>" becomes "<nspan>" and "<span style='" becomes "<nspan nstyle='", so the
                // style reaches parseStyle through getAttribute.
                parseText =
                    parseText.replace("<span\\s*>|<span\\s+style\\s*=\\s*['\"]".toRegex()) { matchResult ->
                        matchResult.value.replace(" style", " nstyle")
                            .replace("<span", "<nspan")
                    }
                // Closing tags "</span>" become "</nspan>". An opening tag already renamed is not
                // matched again.
                parseText = parseText.replace("</span>".toRegex(), "</nspan>")
                // "<a href=" becomes "<nna nhref="; only anchors whose first attribute is href are
                // renamed.
                parseText = parseText.replace("<a\\s+href\\s*=\\s*".toRegex()) { matchResult ->
                    matchResult.value.replace("<a ", "<nna ")
                        .replace(" href", " nhref")
                }
                parseText = parseText.replace("</a>".toRegex(), "</nna>")
                parseText = parseText.replace("</br>", "<br>")
                // Raw newlines become explicit line breaks, since the HTML parser treats them as
                // plain whitespace.
                parseText = parseText.replace("\n", "<br>")
                return Html.fromHtml(
                    parseText,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_OPTION_USE_CSS_COLORS,
                    imageGetter,
                    TextTagHandler()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Scale for RelativeSizeSpan: h2 1.5, h3 1.17, h5 0.38, h6 0.67; h1, h4 and any other tag
         * keep 1.
         */
        private fun getProportionForTag(tag: String): Float {
            var multiplier = 1f
            when (tag) {
                HTML_TAG_HEADER + "1" -> multiplier = 1f
                HTML_TAG_HEADER + "2" -> multiplier = 1.5f
                HTML_TAG_HEADER + "3" -> multiplier = 1.17f
                HTML_TAG_HEADER + "5" -> multiplier = 0.38f
                HTML_TAG_HEADER + "6" -> multiplier = 0.67f
            }
            return multiplier
        }

        /**
         * Digits, points and commas are kept, so "rgba(10, 20, 30, 1)" gives 10, 20, 30, 1. Fewer than
         * three values give null.
         */
        private fun String.parsRgbColor() : Int? {
            return replace("[^0-9,.]".toRegex(), "")
                .split(",")
                .mapNotNull { it.toFloatOrNull() }
                .takeIf { it.size >= 3 }
                ?.let { color ->
                    when (color.size) {
                        // Three values give an opaque color.
                        3 -> Color.rgb(color[0].toInt(), color[1].toInt(), color[2].toInt())
                        // A fourth value is alpha in 0..1 scaled to 0..255, e.g. 0.5 gives 127;
                        // more than four values give null.
                        4 -> Color.argb((255 * color[3]).toInt(), color[0].toInt(), color[1].toInt(), color[2].toInt())
                        else -> null
                    }
                }
        }
    }
}
