/*
 * Bubble view that inflates an extra layout holding an options container and a read-more control,
 * and exposes them to ExtendedBubbleContentHolder through ExtendedBubbleContentAdapter and
 * ReadmoreAdapter. inflateExtras must run before the other methods here, since they read
 * extrasBinding. The read-more setters only style or place the control; enableReadmore alone shows
 * it and wires its click.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout

import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.core.utils.visibility
import com.daldario.cloud.ui.databinding.UnifiedBubbleExtraBinding
import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ElementContentAdapter
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

@Suppress("CanBePrimaryConstructorProperty")
internal open class ExtendedBubbleContentView @JvmOverloads constructor (
    context: Context,
    bottomStatusBar: Boolean = true,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleContentView(context, bottomStatusBar, attrs, defStyleAttr), ExtendedBubbleContentAdapter, ReadmoreAdapter {

    /**
     * Set only by inflateExtras; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var extrasBinding: UnifiedBubbleExtraBinding
    override fun getOptionsContainer(): ViewGroup? {
        return extrasBinding.ceBubbleInternalOptions.root as? ViewGroup
    }

    override fun inflateExtras() {
        // Attached to the bubble view itself, so the extras appear inside the bubble.
        extrasBinding = UnifiedBubbleExtraBinding.inflate(LayoutInflater.from(context), getBubbleView(), true)
    }

    override fun setTextBackground(background: Drawable?) {
        // Does nothing when there is no chatTextAdapter.
        chatTextAdapter?.textBackground = background
    }

    /**
     * Styling is delegated entirely to the provider's customize callback, which receives this view
     * and the model; with no provider or no callback nothing changes.
     */
    override fun updateReadmore(uiConfigurations: ReadmoreUIProvider?, model: IncomingElementModel?) {
        uiConfigurations?.let {config ->
            config.customize?.invoke(this, model)
        }
    }

    /**
     * Called by the holder each time text is prepared, so the click listener is replaced on every
     * call.
     */
    override fun enableReadmore(visible: Boolean, onPressed: (() -> Unit)?) {
        visibility(extrasBinding.ceBubbleReadmoreContainer, visible)
        extrasBinding.ceBubbleReadmoreText.setOnClickListener { view ->
            onPressed?.takeIf { visible }?.invoke()?.let {
                view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
            }
        }
    }

    override fun setReadmoreStyle(styleConfig: StyleConfig) {
        extrasBinding.ceBubbleReadmoreText.setStyleConfig(styleConfig)
    }

    override fun setReadmoreMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (extrasBinding.ceBubbleReadmoreText.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(left.getPx(), top.getPx(), right.getPx(), bottom.getPx())
        }
    }

    override fun alignReadmore(alignment: Int) {
        (extrasBinding.ceBubbleReadmoreText.layoutParams as? FrameLayout.LayoutParams)?.gravity = alignment
    }

    override fun setReadmoreBackground(background: Drawable?) {
        extrasBinding.ceBubbleReadmoreContainer.background = background
    }

    override fun setReadmoreDrawable(
        leftDrawable: Drawable?,
        topDrawable: Drawable?,
        rightDrawable: Drawable?,
        bottomDrawable: Drawable?
    ) {
        extrasBinding.ceBubbleReadmoreText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }

    override fun setReadmoreDrawablePadding(padding: Int) {
        extrasBinding.ceBubbleReadmoreText.compoundDrawablePadding = padding.getPx()
    }

    override fun setReadmoreImageOnly() {
        // Empties the label text so only the compound drawables show.
        extrasBinding.ceBubbleReadmoreText.compoundDrawables.takeIf { it.isNotEmpty() }?.let {
            extrasBinding.ceBubbleReadmoreText.text = ""
        }
    }

}
