/*
 * Holds chat configuration: a branding map that backs translate lookups, an optional request
 * timeout and nullable feature flags. applyOther layers another ChatSettings onto this one, and
 * isEnabled answers feature queries from those flags. Parceling carries only requestTimeout, as a
 * 1/0 presence marker plus the value, which the Parcel constructor reads back in that same order.
 */
package com.daldario.cloud.integration.core.configuration

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

open class ChatSettings(): Parcelable, Applyable, Enableable, EnalabilityValidator {
    protected constructor(parcel: Parcel): this() {
        requestTimeout = if (parcel.readInt() != 0) parcel.readValue(Long::class.java.classLoader) as Long else null
    }

    constructor(branding: Map<String, String>): this() {
        this.branding = branding
    }

    val TAG = "ChatSettings"
    var branding: Map<String, String?> = emptyMap()
    var requestTimeout: Long? = null
    override var enabled: Boolean? = null
    var enableChatLogRequest: Boolean? = null

    internal open var uiSettings: Any? = null

    override fun applyOther(other: Any?) {
        // Any argument that is not a ChatSettings, including null, returns without changing
        // anything.
        val settings = if (other is ChatSettings) other else null ?: return

        // A local enabled value is kept; the other's value only fills it while it is still null.
        if ( enabled == null ) enabled = settings.enabled
        val newBranding = branding.toMutableMap()
        // Entries from the other map overwrite matching keys, so {a=1} merged with {a=2, b=3}
        // gives {a=2, b=3}.
        newBranding.putAll(settings.branding)
        branding = newBranding
        settings.requestTimeout?.let {
            requestTimeout = it
        }
        settings.enableChatLogRequest?.also {
                enableChatLogRequest = it
            }
    }

    override fun describeContents() = 0

    override fun isEnabled(name: String, defaultValue: Boolean?, data: Any?): Boolean? {
        // Only FetchChatLogRequest is recognized, falling back to defaultValue when
        // enableChatLogRequest is unset; other names log a warning and yield null.
        return when (name) {
            "FetchChatLogRequest" -> enableChatLogRequest ?: defaultValue
            else -> {
                Log.w(TAG, "checking enalability of unrecognized feature: $name")
                null
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSettings> = object : Parcelable.Creator<ChatSettings> {
            override fun createFromParcel(source: Parcel): ChatSettings {
                return ChatSettings(source)
            }

            override fun newArray(size: Int): Array<ChatSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing or null entry falls back to defaultValue, then to the key itself.
     */
    fun translate(key: String, defaultValue: String? = null): String =
        branding[key] ?: defaultValue ?: key

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a leading 1/0 marks whether a request timeout follows
        requestTimeout?.run {
            dest.writeInt(1)
            dest.writeValue(this)
        } ?: dest.writeInt(0)
    }


}
