package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.views.autocomplete.ChatInputData

/**
 * Live-chat handler that records each state it passes on in stateStorage, so that isPending can be
 * derived from it. It draws the chatbar and the loading component through chatDelegate. On resume
 * it re-enables input and replays the stored chatbar data, but only when the chatbar feature was
 * enabled.
 */
abstract class LiveChatUIHandler(context: Context) : BaseChatUIHandler(context), ChatListener {

    /**
     * simpleName is null for anonymous classes, so TAG can be null.
     */
    protected val TAG = this::class.simpleName
    protected open fun clearChatUI() {
        chatDelegate?.runMain {
            it.removeCmp("chatBarCmp", false)
        }
    }

    /**
     * The state is recorded before the event is forwarded, so isPending already reflects it while
     * listeners handle the event.
     */
    override fun passStateEvent(state: String, data: Any?) {
        stateStorage.add("StateEvent", state)
        super.passStateEvent(state, data)
    }

    override fun passStateEvent(event: StateEvent) {
        stateStorage.add("StateEvent", event.state)
        super.passStateEvent(event)
    }

    override fun destruct() {
        Log.d("LiveChatUIHandler",":destruct")
        super.destruct()
    }

    // Falls back to the string resource named after the key, with '#' replaced by '_'
    protected fun getBranding(brandingKey:String) : String {
        // For example, the key "a#b" falls back to the lookup "R.string.a_b".
        return getBranding(brandingKey, getString("R.string." + brandingKey.replace("#", "_")))
    }

    protected open fun getStoredChatbarData(fallback: ChatbarData? = ChatbarData()) : ChatbarData? {
        return stateStorage.get("ChatbarData",fallback)
    }

    /**
     * True when the recorded "StateEvent" entry matches either "Pending_Acceptance" or "In_Queue"
     * according to stateStorage.matchesAny.
     */
    protected val isPending get() = stateStorage.matchesAny("StateEvent"
        ,"Pending_Acceptance"
        ,"In_Queue"
    )

    override fun isLiveChat(): Boolean {
        return true
    }

    override fun onError(error: NRError) {
        passEvent(ErrorEvent(error))
    }

    override fun onResume() {
        super.onResume()
        enableChatInput(true,ChatInputData())
        // Passes a null fallback, so if no ChatbarData is stored, updateChatbar receives null and
        // skips the update.
        onChatbarDataChanged?.invoke(getStoredChatbarData(null))
    }

    /**
     * Evaluated once, on first access, so later changes to the "chatbar" setting are not seen.
     * When the feature is disabled or undecided, this stays null.
     */
    protected val onChatbarDataChanged: ((ChatbarData?) -> Unit)? by lazy {
        if (isEnabled("chatbar") == true)
            this::updateChatbar
        else null
    }

    protected fun updateChatbar(data: ChatbarData?) {
        // takeIf skips the delegate entirely when data is null.
        chatDelegate?.takeIf { data != null }?.runMain {
            it.updateCmp("chatBarCmp", data)
        }
    }

    protected fun waiting(isWaiting:Boolean) {
        // Unlike clearChatUI, this passes coroutineDispatcher to runMain. removeCmp with false
        // removes the loading component rather than only hiding it.
        chatDelegate?.runMain(coroutineDispatcher, mc={
            if (isWaiting)  it.updateCmp("LoadingCmp")
            else it.removeCmp("LoadingCmp",false)
        })
    }
}
