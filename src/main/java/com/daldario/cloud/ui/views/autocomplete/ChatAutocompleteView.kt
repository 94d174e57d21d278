/*
 * Implements a chat input bar on top of AutocompleteView that keeps an InputCmpState, which drives
 * the input field's enabled flag, IME options, hint and autocomplete, and hosts a send component
 * built by sendCmpFactory. update(ChatInputData) is the entry point: it sets up hints and states,
 * creates the send component once, then applies the enable flags. Text edits go through a
 * TextWatcher to enableSend and to onInputStart/onInputEnd, which report typing start and end to
 * inputListener. An optional runnable ends input after TypingTimeout ms without edits. Chat
 * interruption and chat end notifications pause the view, and clear() tears down listeners and the
 * dispatcher registration.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.endsWithNewLine
import com.daldario.cloud.core.utils.hideKeyboard
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.visibility
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.InputCmpState
import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.databinding.ChatAutocompleteViewBinding
import com.daldario.cloud.ui.structure.configuration.SendCmpUIProvider
import kotlin.properties.Delegates

class ChatAutocompleteView @JvmOverloads constructor(
    override val vContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AutocompleteView(vContext, attrs, defStyleAttr),
    ChatInputViewProvider {

    /**
     * Inflated into the inherited binding's inputViews container, so the send component's
     * container sits inside the base layout.
     */
    var chatViewBinding: ChatAutocompleteViewBinding =
        ChatAutocompleteViewBinding.inflate(LayoutInflater.from(vContext), binding.inputViews)

    /**
     * Last state passed through applyState, which compares against it before reconfiguring the
     * input field.
     */
    private var state: InputCmpState
    /**
     * True between an inputStarted and an inputEnded report, so each start gets exactly one
     * matching end.
     */
    private var inputStarted = false
    /**
     * Non-null only while typing monitoring is enabled. It is reposted on each non-blank edit.
     */
    private var typingStoppedRunnable: java.lang.Runnable? = null

    override var onSend: ((String) -> Unit)? = null

    override var listener: AutocompleteListener? = null
        set(value) {
            field = value
            binding.inputView.errorListener = listener
        }

    override var inputListener: InputViewListener? = null
        set(value) {
            field = value
            binding.inputView.errorListener = listener
        }

    override var noticeDispatcher: DispatchContinuation? = null

    override var sendCmpFactory: SendCmpUIProvider.SendCmpUIProviderFactory? = null

    /**
     * Replacing the send component clears and detaches the old one and attaches the new one.
     * Assigning the same instance is vetoed, so the view is not removed and re-added.
     */
    private var sendView: InputControllersHandler? by Delegates.vetoable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            oldValue?.run {
                clear()
                chatViewBinding.sendViewContainer.removeView(view)
            }

            newValue?.let {
                chatViewBinding.sendViewContainer.addView(it.view)
            }

            return@vetoable true
        }
        return@vetoable false
    }

    /**
     * Enabling with text present yields Send, and any other case yields None.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.inputView.isEnabled = enabled

        applyPassiveState(enabled)
    }

    override fun pause() {
        sendView?.pause()
        onInputEnd()
    }

    /**
     * By default every permission request is granted at once through the callback.
     */
    override var requestPermissions: ((String, ((Boolean) -> Unit)?) -> Unit)? = { _, cb ->
        cb?.invoke(true)
    }

    override var uiConfig: AutocompleteViewUIConfig = ChatInputUIConfig(vContext)
        set(value) {
            field = value
            updateUI()
        }

    /**
     * Order matters: the send component is created before isEnabled is set, so the
     * applyPassiveState triggered by setEnabled reaches it.
     */
    override fun update(data: ChatInputData) {
        Log.v("autocomplete", "update: with ChatInputData = $data")
        setAutocomplete(data.autocompleteProvider)

        updateInputStates(data)

        initSendView()

        isUploadEnabled = data.uploadEnabled
        isEnabled = data.inputEnabled
        isAutocompleteEnabled = data.autocompleteEnabled

        // A null onSend in data keeps the previous callback.
        data.onSend?.let { onSend = it }

        // When monitoring is enabled, an existing runnable is kept, so removeCallbacks and
        // postDelayed keep targeting the same instance.
        if (!data.typingMonitoringEnabled) {
            typingStoppedRunnable = null
        } else if (typingStoppedRunnable == null) typingStoppedRunnable = java.lang.Runnable {
            onInputEnd()
        }
    }

    /**
     * The input end is reported before inputListener is nulled, so the listener still receives
     * that event.
     */
    override fun clear() {
        sendView?.clear()
        onInputEnd()
        inputListener = null
        listener = null

        super<AutocompleteView>.clear()

        noticeDispatcher?.unregister(notifiable)
        noticeDispatcher = null
    }

    /**
     * The upload image and send component config apply only when uiConfig is a ChatInputUIConfig.
     */
    override fun updateUI() {
        chatUIConfig?.run {
            binding.inputUploadView.setImageDrawable(uploadImage)
            sendView?.setUIConfig(sendCmpUIConfig)
        }
        super.updateUI()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.inputView.setSaveEnabled(enabled)
    }

    override fun isSaveEnabled(): Boolean = binding.inputView.isSaveEnabled

    /**
     * Only toggles visibility and leaves isEnabled untouched.
     */
    override fun enable(enable: Boolean) {
        visibility(enable)
    }

    override val view: View get() = this
    override var visibleRect: Rect
        get() = Rect()
        set(_) {}


    /**
     * When showUpload is false, nothing changes. Otherwise the click listener is attached once
     * when uploads turn on and removed when they turn off.
     */
    override var isUploadEnabled by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            // the upload view is only managed when the config allows showing it
            if (chatUIConfig?.showUpload != false) {
                binding.inputUploadView.visibility(new)
                if (new && !binding.inputUploadView.hasOnClickListeners()) {
                    binding.inputUploadView.setOnClickListener {
                        inputListener?.uploadTriggered()
                    }
                } else if (!new) {
                    binding.inputUploadView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * pause touches views, so it is dispatched with runMain.
     */
    private val notifiable = object : Notifiable {
        override fun notifications(): ArrayList<String> = arrayListOf(
            "chat_interruption",
            "on_chat_end"
        )

        override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
            Log.d("autocomplete", "Got notification for ${notification.notification}")
            runMain {
                when (notification.notification) {
                    "chat_interruption", "on_chat_end" -> {
                        pause()
                    }
                    else -> {}
                }
            }
        }
    }

    override val notifier: Notifiable get() = notifiable

    private fun applyPassiveState(enabled: Boolean) {
        // For example, enabled with text "hi" gives Send, while disabled or empty gives None.
        applyState(if (enabled && text.isNotEmpty()) InputCmpState.Send else InputCmpState.None)
    }

    /**
     * The send component always gets the state. The input field is reconfigured only on a real
     * change or when forceState is set, and it is enabled only for states that isPassiveState
     * accepts.
     */
    private fun applyState(state: InputCmpState, forceState: Boolean = false) {
        sendView?.applyState(state, forceState)

        if (this@ChatAutocompleteView.state != state || forceState) {
            this@ChatAutocompleteView.state = state
            isAutocompleteEnabled = state.autocompleteEnabled
            with(binding.inputView) {
                isEnabled = InputCmpState.isPassiveState(state)
                imeOptions = state.imeOptions

                hint = state.inputHint
            }
        }
    }

    private fun clearText() {
        // Skipping setText on empty text avoids firing the TextWatcher again.
        if (text.isNotEmpty()) {
            setText("")
        }
    }

    private fun enableSend(send: Boolean) {
        // Ignored while the view is disabled, so typing cannot move it out of the state that
        // setEnabled chose.
        if (!isEnabled) return
        applyState(if (send) InputCmpState.Send else InputCmpState.None)
    }

    private val chatUIConfig: ChatInputUIConfig?
        get() = uiConfig as? ChatInputUIConfig

    init {
        state = InputCmpState.None

        isClickable = false

        setInputViewListeners()

        isSaveEnabled = true

    }

    private fun initSendView() {
        // Runs only once. A null factory leaves sendView null, and later calls try again.
        if (sendView != null) return
        sendView = sendCmpFactory?.create(context)?.apply {
            chatUIConfig?.sendCmpUIConfig?.let { config ->
                setUIConfig(config)
            }
            // Idle is promoted to Send while the field holds non-blank text. For example, Idle
            // with "hi" typed applies Send and returns Send to the component.
            onStateChange = { received ->
                var state = received
                if (state == InputCmpState.Idle && !inputContent().isBlank()) {
                    state = InputCmpState.Send
                }
                this@ChatAutocompleteView.applyState(state)
                state
            }
            setSendClickListener { sendMessage() }
            // The component receives the dispatcher held at creation time.
            noticeDispatcher = this@ChatAutocompleteView.noticeDispatcher

        }
    }

    private var hint: CharSequence
        get() = binding.inputView.hint ?: ""
        set(value) {
            if(binding.inputView.hint == null) binding.inputView.hint = value
        }

    private fun inputContent(): String = binding.inputView.text.toString()

    private fun onInputEnd() {
        // Any pending timeout is always cancelled, but the end event is reported only if a start
        // was reported.
        typingStoppedRunnable?.let { handler?.removeCallbacks(it) } //just to clear any timeouts
        if (inputStarted) {
            Log.d("userTyping", "onInputEnd: passing inputEnd event")
            inputListener?.inputEnded()
            inputStarted = false
        }
    }

    private fun onInputStart(method: InputMethod) {
        // The first call reports a start. Every later call while started reports
        // inputSourceChanged, so each keystroke after the first produces one.
        if (!inputStarted) {
            Log.d("userTyping", "onInputStart: passing inputStart event, method = $method")
            inputListener?.inputStarted(method)
            inputStarted = true
        } else {
            inputListener?.inputSourceChanged(method)
        }
    }

    private fun sendMessage() {
        Log.d("ChatAutocompleteView", "send view was clicked")
        // The current text is read before clearText. Clearing then triggers the blank-input path,
        // whose onInputEnd does nothing because input has already ended.
        inputListener?.sendTriggered(inputContent())
        onInputEnd() //just to flush the state
        clearText()
    }

    private fun setInputViewListeners() {
        binding.inputView.run {
            setOnLongClickListener{ true /* Disable text selection*/ }

            requestFocus()
            // Only the IME send action is consumed. Other actions return false so default handling
            // proceeds.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        sendMessage()
                        context.hideKeyboard(this)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            addTextChangedListener(object : DefaultTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    val text = "$s"
                    if (text.isBlank()) {
                        handleBlankInput(text)
                    } else {
                        handleStateOnInput()
                    }
                }

                private fun handleStateOnInput() {
                    enableSend(true)
                    onInputStart(InputMethod.ManuallyTyped)
                    if (typingStoppedRunnable != null) {
                        Log.v("autocomplete", "setting typing timeout")
                        // handler is null while the view is detached, so no timeout is posted
                        // then. Removing the callback first restarts the timer: edits at 0s and 2s
                        // end input at 5s.
                        if (handler != null) {
                            removeCallbacks(typingStoppedRunnable)
                            postDelayed(typingStoppedRunnable, TypingTimeout)
                        }
                    }
                }

                // Whitespace-only text that ends with a newline, such as "\n" from Enter, is wiped
                // from the field.
                private fun handleBlankInput(text: String) {
                    enableSend(false)
                    onInputEnd()
                    if (text.endsWithNewLine()) {
                        clearText()
                    }
                }
            })
            // A click on an already focused field, or gaining focus, pauses the send component.
            setOnClickListener {
                Log.v("autocomplete", "got click event on input field focus = ${it.isFocused}")
                if (it.isFocused) sendView?.pause()
            }
            setOnFocusChangeListener { _, hasFocus ->
                Log.v("autocomplete", "got focus change on input field focus = $hasFocus")
                if (hasFocus) sendView?.pause()
            }
        }
    }

    private fun updateInputStates(data: ChatInputData) {
        // A null or blank idleHint falls back to the type_message_here string, and the result is
        // written back into data.
        hint = data.inputHints.idleHint?.run {
            if (isBlank()) null else this
        } ?: context.resources.getString(R.string.type_message_here)
        data.inputHints.idleHint = "$hint"

        // Inside run, inputHint is Idle's, so None gets the same hint Idle was just updated with.
        // Send only receives the autocomplete flag.
        InputCmpState.Idle.run {
            update("$hint", data.autocompleteEnabled)
            InputCmpState.None.update(inputHint, data.autocompleteEnabled)
            InputCmpState.Send.autocompleteEnabled = data.autocompleteEnabled
        }
    }

    companion object {
        /**
         * Delay in milliseconds after the last typed change before the input is reported as ended
         */
        const val TypingTimeout = 3000L
    }
}
