/*
 * A text view that shows a status text plus one compound drawable chosen through StatusIconConfig,
 * placed on the left or right by alignment. The config comes from attributes or
 * setStatusIconConfig. setStatus then stores the status in it and updates the text, the icon and
 * the view id together. enableIcon and enableText control what is drawn: the overridden setText
 * drops writes while text is off, and no icon is drawn while the icon is off. onMeasure enlarges
 * the measured size to fit the drawable when the size is not fixed.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.utils.clearCompoundDrawables
import com.daldario.cloud.ui.views.adapters.ElementStatusAdapter

class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), ElementStatusAdapter  {

    private var statusIconConfig: StatusIconConfig? = null

    var enableIcon = true
        set(value) {
            field = value
            // Turning the icon off removes any drawable at once. Turning it back on draws nothing
            // until the next setStatus.
            if (!value){ clearCompoundDrawables()}
        }
    var enableText = true
        set(value){
            field = value
            // Calls super because this class's setText ignores writes once enableText is false.
            if (!value){super.setText("", TextView.BufferType.NORMAL)}
        }
    var alignment = Gravity.END


    init {

        if (layoutParams == null){
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }


        if (null != attrs) {
            applyAttributes(context, attrs)
        }
    }



    /**
     * Any exception skips the remaining attributes, which keep their current values. Alignment is
     * END only when the attribute equals Gravity.END; a missing attribute (-1) gives START,
     * replacing the END default. A typeface name is loaded from assets under fonts/.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)
        try {
            typeArray.getResourceId(R.styleable.StatusView_chat_status_icon_style, -1)
                    .takeIf { it != -1 }
                    ?.let { setStatusIconConfig(it) }
            typeArray.getString(R.styleable.StatusView_android_typeface)?.let{
                typeface = Typeface.createFromAsset(this.context.assets, "fonts/$it")
            }
            alignment = if (typeArray.getInt(R.styleable.StatusView_alignment, -1) == Gravity.END){Gravity.END}else{Gravity.START}
            enableIcon = typeArray.getBoolean(R.styleable.StatusView_enable_status_icon, true)
            enableText = typeArray.getBoolean(R.styleable.StatusView_enable_status_text, true)
        }catch (e: Exception){
        }finally {
            typeArray.recycle()
        }
    }


    /**
     * Reports enabled while either part is on, whatever flag super.setEnabled stored.
     */
    override fun isEnabled(): Boolean {
        return enableIcon || enableText
    }

    /**
     * Disabling also blanks the text and removes the icon through the property setters.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enableText = enabled
        enableIcon = enabled
        visibility = if(enabled){ View.VISIBLE } else {View.GONE}
    }

    override fun clear() {
        clearCompoundDrawables()
        measureMe(0,0, View.MeasureSpec.EXACTLY)
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        // The old config is replaced before reading, so a failed read leaves a partly filled
        // config. Icons missing from the style stay null. Width and height may be WRAP_CONTENT or
        // MATCH_PARENT, and updateIconStatus handles those by using the icon's own size.
        val typedArray = context.obtainStyledAttributes(statusIconStyle, R.styleable.StatusView)
        statusIconConfig = StatusIconConfig()
        statusIconConfig?.let{
            try {
                it.iconOk = setIcon(typedArray, this, R.styleable.StatusView_chat_status_ok)
                it.iconSent = setIcon(typedArray, this, R.styleable.StatusView_chat_status_sent)
                it.iconPending = setIcon(typedArray, this, R.styleable.StatusView_chat_status_pending)
                it.iconBroken =  setIcon(typedArray, this, R.styleable.StatusView_chat_status_broken )
                it.iconError = setIcon(typedArray, this, R.styleable.StatusView_chat_status_broken )
                it.margin = typedArray.getDimensionPixelSize(R.styleable.StatusView_android_layout_margin, 0)
                it.height = typedArray.getLayoutDimension(R.styleable.StatusView_android_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.width = typedArray.getLayoutDimension(R.styleable.StatusView_android_layout_width, ViewGroup.LayoutParams.WRAP_CONTENT)

            }catch (e: Exception){
            }finally {
                typedArray.recycle()
            }
        }

    }

    private fun setIcon(array : TypedArray, view: StatusView, i: Int): Drawable? {
        val id = array.getResourceId(i, -1)
        var drawable: Drawable? = null
        if (id != -1) {
            drawable = ContextCompat.getDrawable(view.context, id)
        }
        return drawable
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        statusIconConfig = statusIcon
        // A non-null config does not turn the icon back on.
        if (statusIcon == null){enableIcon = false}
    }

    private fun getStatusCompoundDrawable() : Drawable? {
        // Index 0 is the left drawable and 2 the right, matching where updateIconStatus places the
        // icon.
        return if (alignment == Gravity.START){compoundDrawables[0]} else {compoundDrawables[2]}
    }


    /**
     * If either dimension is not EXACTLY, both are replaced. Each becomes the larger of super's
     * measured size and the drawable bounds, plus padding, and is capped at the spec size only
     * under AT_MOST. Example: super gives 40x20, bounds 24x24, drawable padding 4 and padding 2 on
     * every side, so w = max(40, 28) + 4 = 44 and h = max(20, 24) + 4 = 28; an AT_MOST width of 30
     * gives 30.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        val isExactlyWidth = modeWidth == MeasureSpec.UNSPECIFIED || modeWidth == MeasureSpec.AT_MOST
        val isExactlyHeight = modeHeight == MeasureSpec.UNSPECIFIED || modeHeight == MeasureSpec.AT_MOST

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (isExactlyWidth || isExactlyHeight) {

            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

            var (w,h) = getStatusCompoundDrawable()?.let {
                val width = it.bounds.run { right - left + compoundDrawablePadding }
                val height = it.bounds.run { bottom - top }
                Pair(width, height)
            } ?: Pair(0, 0)

            w = Math.max(this.measuredWidth, w) + paddingRight + paddingLeft
            h = Math.max(this.measuredHeight, h) + paddingBottom + paddingTop

            val setW = if (modeWidth == MeasureSpec.AT_MOST) Math.min(w,measuredWidth) else w
            val setH = if (modeHeight == MeasureSpec.AT_MOST) Math.min(h,measuredHeight) else h

            setMeasuredDimension(setW, setH)
        }

    }

    private fun measureMe(width: Int, height: Int, measureMode : Int = MeasureSpec.UNSPECIFIED){
        measure(MeasureSpec.makeMeasureSpec(width, measureMode), MeasureSpec.makeMeasureSpec(height, measureMode))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (enableText){super.setText(text, type)}
    }

    override fun setStatus(status: Int, statusText: String?) {
        // The text is always passed on, subject to enableText. Without a config the status is not
        // stored, and the icon and id stay as they were.
        text = statusText

        statusIconConfig?.let {
            it.status = status
            updateIconStatus()
            updateIconAccessibilityId(status)
        }
    }

    private fun updateIconStatus(){

        // If the icon is off or no drawable matches, nothing changes, so a drawable from an
        // earlier status stays shown.
        val icon = if (enableIcon) statusIconConfig?.getIcon() else null


        icon?.let {

            statusIconConfig?.let { sIcon ->
                val width = if (sIcon.width >= 0) sIcon.width else null
                val height = if (sIcon.height >= 0) sIcon.height else null

                // A negative size falls back to the larger of the intrinsic and minimum size. For
                // example, width WRAP_CONTENT with intrinsic 24 and minimum 0 gives 24.
                val finalWidth = width ?: Math.max(icon.intrinsicWidth, icon.minimumWidth)
                val finalHeight = height ?: Math.max(icon.intrinsicHeight, icon.minimumHeight)
                it.setBounds(0, 0, finalWidth, finalHeight)


                compoundDrawablePadding = sIcon.margin

                if (alignment == Gravity.START){
                    setCompoundDrawables(icon, null, null, null)
                } else {
                    setCompoundDrawables(null, null, icon, null)
                }
                // Measures again with the current size in UNSPECIFIED mode so onMeasure takes the
                // new drawable into account.
                measureMe(width = this@StatusView.width, height = this@StatusView.height)
            }
        } ?: Log.v("StatusView", "Icon is null")

    }

    private fun updateIconAccessibilityId(status: Int){
        // Replaces the view's id. -3 and -2 share one id, and any unlisted status leaves the id
        // unchanged.
        when (status) {
            1 -> {
                this.id = R.id.delivered_status_icon
            }
            -3, -2 -> {
                this.id = R.id.error_status_icon
            }
            -1 -> {
                this.id = R.id.pending_status_icon
            }
            2 -> {
                this.id = R.id.sent_status_icon
            }
        }
    }

}
