package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.daldario.cloud.ui.R

/**
 * UI configuration of the chat input: the autocomplete view's configuration plus the upload
 * button's image and whether the button may be shown (null: as the chat decides).
 */
open class ChatAutocompleteUIConfig : AutocompleteViewUIConfig {
    var uploadImage: Drawable? = null
    var showUpload: Boolean? = null

    constructor(context: Context) : super(context) {
        uploadImage = ContextCompat.getDrawable(context, R.drawable.attach)
    }

    constructor(uiConfig: ChatAutocompleteUIConfig) : super(uiConfig) {
        uploadImage = uiConfig.uploadImage
        showUpload = uiConfig.showUpload
    }
}
