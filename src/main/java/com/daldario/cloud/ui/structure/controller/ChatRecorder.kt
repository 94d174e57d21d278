/*
 * Default recorder behavior that only logs each call. Fetch still completes by handing the parser
 * an empty list, so a caller waiting on the callback gets an empty result rather than silence.
 */
package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.history.ChatElementListener

interface ChatRecorder: ChatElementListener {
    fun start(scope: StatementScope) {
        Log.d("ChatRecorder", "Dummy: start()")
    }

    fun stop() {
        Log.d("ChatRecorder", "Dummy: stop()")
    }

    fun <PARSER> fetch(parser: StorableElementParser<PARSER>, callback: (PARSER) -> Unit) {
        Log.d("ChatRecorder", "Dummy: fetch()")
        callback(parser.parse(listOf()))
    }

    fun clear() {
        Log.d("ChatRecorder", "Dummy: clear()")
    }

    fun release() {
        Log.d("ChatRecorder", "Dummy: release()")
    }
}
