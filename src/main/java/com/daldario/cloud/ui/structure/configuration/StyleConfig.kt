package com.daldario.cloud.ui.structure.configuration

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

import com.daldario.cloud.integration.core.configuration.Applyable

/**
 * Represents a configuration class for defining styling information.
 *
 * This class holds properties related to text size, color, and font.
 *
 * @property size The text size.
 * @property color The text color.
 * @property font The text font as a [Typeface].
 */
open class StyleConfig @JvmOverloads constructor(var size: Int? = null, var color: Int? = null, var font: Typeface? = null): Parcelable, Applyable {
    /**
     * Only non-null fields of other replace this object's values; nulls never clear a field, and a
     * non-StyleConfig argument is ignored.
     */
    override fun applyOther(other: Any?) {
        (other as? StyleConfig)?.apply {
            color?.let { this@StyleConfig.color = it }
            font?.let { this@StyleConfig.font = it }
            size?.let { this@StyleConfig.size = it }
        }
    }

    /**
     * Checks if the styling configuration is empty, i.e., no size, color, or font has been defined.
     *
     * @return `true` if the configuration is empty; otherwise, `false`.
     */
    open fun isEmpty() = size == null && color == null && font == null

    /**
     * Factory for creating instances of the [StyleConfig] class from a [Parcel].
     *
     * This factory defines methods that are used to create or deserialize instances of the [StyleConfig] class from a [Parcel].
     */
    companion object {

        /**
         * Creates an empty [StyleConfig] object with no size, color, or font specified.
         *
         * This function is useful when you want to initialize a configuration object with default settings.
         * You can later specify the size, color, and font properties as needed.
         *
         * @return An empty [StyleConfig] object.
         */
        @JvmStatic
        fun empty() = StyleConfig(size = null, color = null, font = null)

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StyleConfig> = object : Parcelable.Creator<StyleConfig> {

            override fun createFromParcel(source: Parcel): StyleConfig = StyleConfig(source)

            override fun newArray(size: Int): Array<StyleConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the same order as writeToParcel: size, color, then font.
     */
    constructor(source: Parcel) : this(
        size = source.readValue(Int::class.java.classLoader) as Int?,
        color = source.readValue(Int::class.java.classLoader) as Int?,
        font = (source.readValue(Int::class.java.classLoader) as Int?)?.let(Typeface::defaultFromStyle))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(size)
        dest.writeValue(color)
        // A Typeface has no Parcel type, so its style goes in its place and comes back as the
        // default typeface of that style.
        dest.writeValue(font?.style)
    }
}
