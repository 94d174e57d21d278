package com.daldario.cloud.ui.views

/**
 * A data class that represents the data required for the [ChatBottomButtonView] component to function properly.
 *
 * @property buttonText The text to be displayed on the button.
 * @property onButtonClicked A callback function that is invoked when the button is clicked.
 */
data class ChatBottomButtonViewData(
    var buttonText: String,
    var onButtonClicked: () -> Unit,
)
