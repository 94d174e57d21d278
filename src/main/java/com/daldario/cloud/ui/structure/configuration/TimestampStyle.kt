/*
 * Extends the shared text style with a time pattern and a locale, and makes it Parcelable. Writing
 * puts the pattern first, then the base fields, then the locale. The Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class TimestampStyle(var timePattern: String? = null, size: Int? = null, color: Int? = null, font: Typeface? = null, var locale: Locale? = null) : StyleConfig(size, color, font), Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        (source.readValue(Int::class.java.classLoader) as Int?)?.let(Typeface::defaultFromStyle),
        source.readValue(Locale::class.java.classLoader) as Locale?
    )

    override fun describeContents() = 0

    /**
     * The locale is not checked, so a style that sets only a locale still counts as empty.
     */
    override fun isEmpty(): Boolean = super.isEmpty() && timePattern == null

    /**
     * The time pattern is written first, then the base fields, then the locale.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(timePattern)
        super.writeToParcel(dest, flags)
        writeValue(locale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimestampStyle> = object : Parcelable.Creator<TimestampStyle> {
            override fun createFromParcel(source: Parcel): TimestampStyle = TimestampStyle(source)
            override fun newArray(size: Int): Array<TimestampStyle?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun empty() = TimestampStyle()
    }
}
