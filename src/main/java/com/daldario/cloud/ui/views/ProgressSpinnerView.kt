/*
 * Shows an indeterminate progress spinner inflated from a layout and tints it from a configuration
 * object. Assigning `uiConfig` applies the configuration immediately.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig

class ProgressSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProgressSpinnerViewProvider {

    override val view: View
        get() = this

    /**
     * The layout is inflated with attachToRoot false, so it is added exactly once by the explicit
     * `addView` in `init`.
     */
    private val customView: View = LayoutInflater.from(context).inflate(R.layout.progress_spinner_view, this, false)
    private val spinner: ProgressBar = customView.findViewById(R.id.progress_spinner)!!

    init {
        addView(customView)
    }

    /**
     * Setting null keeps whatever tint the spinner already has, because `updateUI` only acts on a
     * non-null config.
     */
    override var uiConfig: ProgressSpinnerConfig? = null
        set(value) {
            field = value
            updateUI()
        }

    private fun updateUI() {
        uiConfig?.let {
            // A config whose `spinnerColor` is null clears the tint list rather than keeping the
            // previous color.
            spinner.indeterminateTintList = it.spinnerColor?.let { color ->
                ColorStateList.valueOf(color.toInt())
            }
        }
    }
}
