/*
 * A horizontal LinearLayout that holds one lazily created TextView as its send control and sets
 * its look from an InputCmpState. Construction reads styled attributes to give that TextView an
 * icon or text, adds it as a child, then forces the current state through changeState. changeState
 * first passes the requested state to onStateChange, which may replace it, then calls applyState.
 * Click listeners set on the layout go to the inner TextView, and clear removes both the listener
 * and the dispatcher.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.InputCmpState
import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.components.SendUIConfig

open class SendView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), InputControllersHandler {

    /**
     * Created on first use of value; init adds it as a child, and every state, listener and config
     * change acts on it.
     */
    private val altSend: Lazy<TextView> = lazy { TextView(context) }
    override var noticeDispatcher: DispatchContinuation? = null
    protected var state = InputCmpState.None
    override var onStateChange: ((InputCmpState) -> InputCmpState?)? = null
    override val view: View
        get() = this

    /**
     * Overridden so a listener set on the layout is attached to the inner TextView instead; the
     * layout itself gets none.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.setSendClickListener(clickListener)
    }

    override fun setSendClickListener(clickListener: OnClickListener?) {
        altSend.value.setOnClickListener(clickListener)
    }

    override fun clear() {
        setSendClickListener(null)
        noticeDispatcher = null
    }

    override fun applyState(icState: InputCmpState, forceState: Boolean) {
        if (!forceState && state == icState) {return}
        state = icState
        when (icState) {
            InputCmpState.Idle -> {
                onIdle()
            }
            InputCmpState.Send -> {
                onSend()
            }
            else -> {
                onNone()
            }
        }
    }

    protected open fun onSend() {
        this.visibility = View.VISIBLE
        altSend.value.visibility = View.VISIBLE
        this.isEnabled = true
        altSend.value.isEnabled = true
        this.isSelected = false
        this.isClickable = true
        requestLayout()
    }

    protected open fun onNone() {
        this.visibility = View.VISIBLE
        altSend.value.visibility = View.VISIBLE
        this.isEnabled = false
        altSend.value.isEnabled = false
        this.isSelected = false
        this.isClickable = false
        requestLayout()
    }

    /**
     * Idle is not kept: applyState has already stored Idle, so this nested call sees a different
     * state and switches to None. For example, applyState(Idle, false) ends with state == None and
     * onNone applied.
     */
    protected open fun onIdle() {
        applyState(InputCmpState.None, false)
    }

    /**
     * The content description is always copied. When an image is given, it becomes the right
     * compound drawable and the text and hint are blanked so only the icon shows; without one the
     * text is left as it was.
     */
    override fun setUIConfig(config: SendUIConfig) {
        altSend.value.let {
            it.contentDescription = config.sendContentDescription
            config.sendImage?.let {drawable ->
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                it.text = ""
                it.hint = ""
            }
        }
    }

    protected fun changeState(icState: InputCmpState, forceState: Boolean = false){
        var newState = icState
        // A non-null result from the callback replaces the requested state; a null result keeps
        // the request.
        onStateChange?.invoke(icState)?.let{
            newState = it
        }
        applyState(newState, forceState)
    }

    override fun pause() {
        Log.v("sendView", "pause:")
        // Passes the current state to InputCmpState.getPassiveState and applies the result through
        // changeState, so onStateChange can still swap it.
        changeState(InputCmpState.getPassiveState(this.state))
    }

    fun getAltSend(): TextView {
        return altSend.value
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        // With no attributes a null array is passed on, and the child setup below still runs. An
        // exception part way through skips the rest of applySendAttributes, including addView. The
        // array is recycled in every case.
        val typeArray = if(attrs != null)context.obtainStyledAttributes(attrs, R.styleable.SendView,0, 0) else null
        try {
            applySendAttributes(typeArray)
        } catch (e: Exception){
            Log.d("", "")
        } finally {
            typeArray?.recycle()
        }

    }

    /**
     * Text, hint, color and size are read only when the drawable id comes back as -1; otherwise
     * the icon is applied. Text falls back from sendText to android:text to the send string. The
     * content description prefers send_cd, then android:hint.
     */
    private fun applySendAttributes(styledAttrs: TypedArray?){
        styledAttrs?.let {
            val idDrawable = styledAttrs.getResourceId(R.styleable.SendView_sendDrawable, R.drawable.send)
            if (idDrawable!=-1){
                applyIcon(ContextCompat.getDrawable(context, idDrawable))
            }else {
                altSend.value.also { textView ->
                    textView.text = textView.resources.getString(
                            it.getResourceId(R.styleable.SendView_sendText,
                                    it.getResourceId(R.styleable.SendView_android_text, R.string.send))
                    )
                    textView.hint = it.getString(R.styleable.SendView_android_hint)
                    // -1 marks an unset color; only other values are applied.
                    val color = it.getColor(R.styleable.SendView_android_textColor, -1)
                    if (color != -1){
                        textView.setTextColor(color)
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.getDimensionPixelSize(R.styleable.SendView_android_textSize,
                            textView.resources.getDimensionPixelSize(R.dimen.text_default_size))
                            .toFloat())
                }
            }
            altSend.value.contentDescription = (it.getString(R.styleable.SendView_send_cd)
                    ?: it.getString(R.styleable.SendView_android_hint))

        }
        // These steps run even without attributes. The view starts GONE until a state handler
        // shows it.
        altSend.value.background = null
        altSend.value.setPadding(0, 0, 0, 0)
        altSend.value.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        altSend.value.visibility = GONE
        addView(altSend.value)
    }

    private fun applyIcon(ico: Drawable?){
        ico?.let {
            altSend.value.let{
                it.setCompoundDrawablesWithIntrinsicBounds(null,null,ico,null)
                it.compoundDrawablePadding = 0
                it.includeFontPadding = false
            }
        }
    }

    init {
        this.id = R.id.send_button

        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        orientation = HORIZONTAL

        // Order matters: the TextView must be added before changeState acts on it. forceState
        // makes the initial None apply even though state already equals None.
        applyAttributes(attrs)
        changeState(state, true)
    }

    // Initialized after the state was applied, so it reflects the resulting enabled state
    override var isViewEnabled: Boolean = isEnabled
        set(value) {
            field = value
            // Disabling marks the layout selected. The initializer above sets the field directly
            // and does not run this setter, so isSelected is not touched during construction.
            isSelected = !value
        }
}
