/*
 * Fast-scroll settings in which a null enabled or delta means unset. Each field is written to a
 * Parcel as a presence flag followed by its value, and CREATOR reads the fields back in the same
 * order. applyOther merges in another config's settings, overwriting only the fields that the
 * other config has set.
 */
package com.daldario.cloud.ui.structure.configuration

import android.os.Parcel
import android.os.Parcelable
import com.daldario.cloud.integration.core.configuration.Applyable
import com.daldario.cloud.integration.core.configuration.Enableable

class ChatFastScrollConfig(
    override var enabled: Boolean? = null,
    var delta: Int? = null
) : Parcelable, Applyable, Enableable {

    override fun describeContents(): Int = 0

    /**
     * Example: enabled=true and delta=null write 1, 1, 0, while enabled=null and delta=5 write 0,
     * 1, 5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enabled
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled!!) 1 else 0)
        }

        // Delta
        if (delta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(delta!!)
        }
    }

    /**
     * A null argument or any other type leaves this instance unchanged.
     */
    override fun applyOther(other: Any?) {
        if (other is ChatFastScrollConfig) {
            other.enabled?.let { enabled = it }
            other.delta?.let { delta = it }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatFastScrollConfig> = object : Parcelable.Creator<ChatFastScrollConfig> {
            override fun createFromParcel(p: Parcel): ChatFastScrollConfig {
                return ChatFastScrollConfig(
                    if (p.readInt() == 0) null else p.readInt() != 0,
                    if (p.readInt() == 0) null else p.readInt()
                )
            }

            override fun newArray(size: Int): Array<ChatFastScrollConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
