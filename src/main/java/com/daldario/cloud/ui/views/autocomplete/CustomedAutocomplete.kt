/*
 * Uses reflection to get the PopupWindow inside an AppCompatAutoCompleteTextView's
 * ListPopupWindow, returning null when either field is missing or any step fails.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.widget.ListPopupWindow
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.daldario.cloud.core.utils.getProperty

import java.lang.reflect.Field

internal fun AppCompatAutoCompleteTextView.internalPopup(): PopupWindow? {
    return try {
        val listPopup = getProperty(this, "mPopup") as ListPopupWindow?
        if (listPopup != null) {
            // getDeclaredField sees only fields declared on the runtime class itself, so on a
            // ListPopupWindow subclass this throws and the result is null.
            val mPopup: Field = listPopup.javaClass.getDeclaredField("mPopup")
            mPopup.isAccessible = true
            val internalPopup = mPopup[listPopup] as? PopupWindow
            internalPopup
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
