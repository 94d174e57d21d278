/*
 * Places each chat component's view in this layout at a slot chosen by the adapter's
 * positionInChat code; a component with no view is skipped.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider

class ChatLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun addCmpView(adapter: ChatComponent<*>) {
        adapter.view?.let {
            // A component that is not a PortableCmpAdapter yields null here and falls to the else
            // branch, so its view is appended at the end, like code 3.
            when (((adapter as? PortableCmpAdapter)?.positionInChat)) {

                // insert right before the chat input view
                2 -> {
                    // Scans backward from the last child, so the match is the last input view;
                    // adding at that index pushes the input view down one slot.
                    var inputPosition = childCount - 1
                    while (inputPosition >= 0 && getChildAt(inputPosition) !is ChatInputViewProvider) {
                        inputPosition--
                    }
                    if (inputPosition >= 0) {
                        super.addView(it, inputPosition)
                    } else {
                        Log.e("ChatContainer", "Failed to locate input field")
                    }
                }

                0 -> super.addView(it, 0)

                3 -> super.addView(it, childCount)

                else -> super.addView(it)
            }
        }
    }
}
