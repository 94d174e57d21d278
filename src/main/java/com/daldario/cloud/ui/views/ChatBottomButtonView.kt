/*
 * Bottom-of-chat button component: it inflates a layout holding one button, forwards clicks to the
 * current onButtonClicked callback, and restyles the button whenever uiConfig is set. update
 * replaces both the label and the callback from ChatBottomButtonViewData.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton

import com.daldario.cloud.core.utils.hideKeyboard
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * A custom view that displays a button at the bottom of the chat interface.
 *
 * @property onButtonClicked A callback function that is invoked when the button is clicked.
 */
internal class ChatBottomButtonView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr), ChatBottomButtonViewProvider {
        override val view: View get() = this
        // The callback is read at click time, so replacing it needs no new listener.
        override var onButtonClicked: (() -> Unit)? = null

        private val customView: View
        private val customButton: AppCompatButton

        init {
            // The layout is inflated without attaching, so its layout params come from this
            // LinearLayout, and it is then added explicitly.
            customView =
                LayoutInflater.from(context).inflate(
                    R.layout.custom_view,
                    this,
                    false,
                )
            // Throws if the layout has no custom_button.
            customButton = customView.findViewById(R.id.custom_button)!!
            addView(customView)
            hideKeyboard(context, this)
            setClickListener()
        }

        // Each assignment restyles the button immediately.
        override var uiConfig: CustomViewConfig? = null
            set(value) {
                field = value
                updateUI()
            }

        override fun update(data: ChatBottomButtonViewData) {
            super.update(data)
            customButton.text = data.buttonText
            onButtonClicked = data.onButtonClicked
        }

        private fun setClickListener() {
            customButton.setOnClickListener {
                onButtonClicked?.invoke()
            }
        }

        private fun updateUI() {
            // Only non-null parts are applied, so a null style or background keeps what the button
            // already has.
            uiConfig?.styleConfig?.let {
                customButton.setStyleConfig(it)
            }
            uiConfig?.uiBackground?.let {
                customButton.background = it
            }
        }
    }
