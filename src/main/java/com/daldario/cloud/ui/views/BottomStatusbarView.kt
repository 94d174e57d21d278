/*
 * Status bar view that shows a formatted timestamp next to a status indicator inside a
 * RelativeLayout. Styles come in pairs: a default built from the inflated timestamp view and an
 * optional custom one, and every style setter reapplies them with the custom style over the
 * default. Alignment decides which side each child sits on and which margin setMargins and
 * setStatusMargins touch, so set the alignment before the margins. setTime keeps the raw value for
 * getTime and renders it through the active pattern.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.MarginLayoutParamsCompat

import com.daldario.cloud.core.utils.removeRuleCompat
import com.daldario.cloud.core.utils.toDateFormat
import com.daldario.cloud.ui.databinding.StatusbarViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.getDeviceLanguage
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.StatusbarAdapter

/**
 * Default implementation of the StatusBar element.
 */
class BottomStatusbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), StatusbarAdapter {
    /**
     * Null until setStatusbarAlignment is called; any value other than Gravity.END, null included,
     * is treated as start alignment.
     */
    private var alignment: Int? = null
    var binding: StatusbarViewBinding
    private var time: Long = 0L

    /**
     * Assigning reapplies the style to the timestamp and also to the status view, each falling
     * back to the default style.
     */
    @set:JvmName("timestampStyle")
    private var timestampStyle: TimestampStyle = TimestampStyle.empty()
        set(value) {
            field = value
            setTimestampStyle()
            binding.statusbarStatus.setStyleConfig(value, defaultTimestampStyle)
        }

    /**
     * Assigning reapplies the timestamp view only.
     */
    @set:JvmName("defaultTimestampStyle")
    private var defaultTimestampStyle: TimestampStyle = TimestampStyle.empty()
        set(value) {
            field = value
            setTimestampStyle()
        }
    init {
        // Plain ViewGroup.LayoutParams are not MarginLayoutParams, so setMargins does nothing
        // until a parent replaces them with margin-aware params.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        // Inflating with this as root attaches the children, so their layout params are
        // RelativeLayout.LayoutParams, which the casts in updateStatusAlignment and
        // setStatusMargins depend on.
        binding = StatusbarViewBinding.inflate(LayoutInflater.from(context), this)
        // The default style copies the text size (pixels truncated to Int), color and typeface the
        // layout gave the timestamp view, plus an HH:mm pattern; the setter then applies it.
        defaultTimestampStyle =
            TimestampStyle(
                "HH:mm",
                binding.statusbarTimestamp.textSize.toInt(),
                binding.statusbarTimestamp.currentTextColor,
                binding.statusbarTimestamp.typeface,
            )
        // Alignment is still null here, so the start layout is set up, with the timestamp to the
        // right of the status.
        updateStatusAlignment()
    }

    private fun setTimestampStyle() {
        binding.statusbarTimestamp.setStyleConfig(timestampStyle, defaultTimestampStyle)
    }

    override fun clear() {
        return binding.statusbarStatus.clear()
    }

    override fun enableStatus(enable: Boolean) {
        return binding.statusbarStatus.setVisibility(if (enable) VISIBLE else GONE)
    }

    override fun enableStatusbar(enable: Boolean) {
        return setVisibility(if (enable) VISIBLE else GONE)
    }

    override fun enableTimestamp(enable: Boolean) {
        return binding.statusbarTimestamp.setVisibility(if (enable) VISIBLE else GONE)
    }

    override fun getTime(): Long {
        return time
    }

    override fun setAccessibilityId(id: Int) {
        return binding.statusbarTimestamp.setId(id)
    }

    override fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle) {
        // Empty styles are ignored so they cannot wipe out the current default.
        if (!defaultTimestampStyle.isEmpty()) this.defaultTimestampStyle = defaultTimestampStyle
    }

    override fun setMargins(
        start: Int,
        end: Int,
    ) {
        // Only one margin is applied: the end margin with END alignment, otherwise the start
        // margin; the other argument is dropped.
        val params = layoutParams as? MarginLayoutParams
        params?.let {
            if (alignment == Gravity.END) {
                MarginLayoutParamsCompat.setMarginEnd(it, end)
            } else {
                MarginLayoutParamsCompat.setMarginStart(it, start)
            }
            requestLayout()
        }
    }

    override fun setStatus(
        status: Int,
        statusText: String?,
    ) {
        return binding.statusbarStatus.setStatus(status, statusText)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        // A null config clears the status and zeroes its margins.
        if (statusIcon == null) {
            setStatusMargins(0, 0, 0, 0)
            binding.statusbarStatus.clear()
        } else {
            binding.statusbarStatus.setStatusIconConfig(statusIcon)
        }
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        binding.statusbarStatus.setStatusIconConfig(statusIconStyle)
    }

    override fun setStatusMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Only the margin facing the timestamp changes: with END alignment the status sits after
        // the timestamp and takes left as its start margin, otherwise it takes right as its end
        // margin; top and bottom are unused.
        val params: RelativeLayout.LayoutParams? = binding.statusbarStatus.layoutParams as? RelativeLayout.LayoutParams
        params?.apply {
            if (alignment == Gravity.END) {
                MarginLayoutParamsCompat.setMarginStart(this, left)
            } else {
                MarginLayoutParamsCompat.setMarginEnd(this, right)
            }
        }
    }

    override fun setStatusTextStyle(textStyle: StyleConfig) {
        // Status text uses the default timestamp style as its fallback.
        binding.statusbarStatus.setStyleConfig(textStyle, defaultTimestampStyle)
    }

    override fun setStatusbarAlignment(alignment: Int) {
        setAlignment(alignment)
    }

    override fun setTime(value: Long) {
        this.time = value
        // The custom pattern wins over the default's, which is HH:mm unless replaced, and the
        // locale falls back to the device language. If there is no pattern or formatting returns
        // null, the raw value is shown, so 42 renders as "42".
        val pattern = timestampStyle.timePattern ?: defaultTimestampStyle.timePattern
        binding.statusbarTimestamp.text =
            if (pattern != null) {
                value.toDateFormat(pattern, timestampStyle.locale ?: getDeviceLanguage()) ?: value.toString()
            } else {
                value.toString()
            }
    }

    override fun setTimestampStyle(timestampStyle: TimestampStyle) {
        // An empty style leaves the current custom style in place, as in setDefaultTimestampStyle.
        if (!timestampStyle.isEmpty()) this.timestampStyle = timestampStyle
    }

    private fun setAlignment(alignment: Int) {
        // True when the alignment is unchanged; then currAlignement is null and the layout rules
        // are left alone. For example, a stored null followed by END runs the update, and a second
        // END skips it.
        val hasChanged = this.alignment == alignment
        this.alignment = alignment
        val currAlignement = if (hasChanged) null else alignment
        if (alignment != null && currAlignement != null) {
            updateStatusAlignment()
        }
    }

    private fun updateStatusAlignment() {
        // Each branch removes the opposite RIGHT_OF rule before adding its own, because
        // RelativeLayout rejects the circular dependency that two mutual RIGHT_OF rules would
        // form.
        val statusParams = binding.statusbarStatus.layoutParams as RelativeLayout.LayoutParams
        val statusBarParams = binding.statusbarTimestamp.layoutParams as RelativeLayout.LayoutParams
        if (alignment != Gravity.END) {
            statusParams.let {
                it.removeRuleCompat(RIGHT_OF)
            }
            statusBarParams.apply {
                addRule(RIGHT_OF, binding.statusbarStatus.id)
            }
        } else {
            statusParams.let {
                it.addRule(RIGHT_OF, binding.statusbarTimestamp.id)
            }
            statusBarParams.apply {
                removeRuleCompat(RIGHT_OF)
            }
        }
        // The rules changed on both children; this request propagates to the parent
        // RelativeLayout, which measures both children again.
        binding.statusbarStatus.requestLayout()
    }
}
