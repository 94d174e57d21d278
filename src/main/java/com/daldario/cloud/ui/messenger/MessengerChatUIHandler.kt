/*
 * Connects a messenger chat engine to the live chat UI. As the engine's ChatListener, it receives
 * state changes, messages, status changes and attachment updates, turns them into chat elements in
 * the repository, and adds or removes UI components through chatDelegate. User actions go back to
 * the engine: sent text, quick-option picks, attachment open and download, and typing. History
 * pages come from chatDataProducer, whose callbacks init wires up; onChatDataResponse normalizes
 * each page and then either replaces the repository contents or prepends to them. startChat sets
 * the listener before the engine is prepared, and destruct tears down the repository, engine,
 * fetcher and file cache in that order, while UIConfigAdapter maps messenger UI settings onto the
 * ChatUIProvider when a configuration arrives.
 */
package com.daldario.cloud.ui.messenger

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.DividedSystemStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.getAs
import com.daldario.cloud.core.utils.getIntColor
import com.daldario.cloud.core.utils.getProperty
import com.daldario.cloud.core.utils.log
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ConversationAutostartEventStatement
import com.daldario.cloud.integration.core.ConversationDisconnectEventStatement
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.integration.core.QuickReplyOutgoingStatement
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.UnavailableEvent
import com.daldario.cloud.integration.core.UnavailableReason
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.core.history.ChatDataRequest
import com.daldario.cloud.integration.messenger.InternalError
import com.daldario.cloud.integration.messenger.MessageConfig
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.messenger.MessengerEngine
import com.daldario.cloud.integration.messenger.MessengerSettings
import com.daldario.cloud.integration.messenger.MessengerUIConfig
import com.daldario.cloud.integration.messenger.StateEventData
import com.daldario.cloud.integration.messenger.attachment.AttachmentFetcher
import com.daldario.cloud.integration.messenger.attachment.DefaultAttachmentFetcher
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.integration.messenger.translations.TranslationsKeys
import com.daldario.cloud.integration.messenger.translations.TranslationsLocaleParser
import com.daldario.cloud.integration.messenger.isReasonToFetchLatest
import com.daldario.cloud.integration.utils.specifyMimeType
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.LocalizedDatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.SystemMessageConfig
import com.daldario.cloud.ui.structure.configuration.TimestampConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.DividedSystemChatElement
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.QuickReplyChatElement
import com.daldario.cloud.ui.structure.handlers.LiveChatUIHandler
import com.daldario.cloud.ui.structure.providers.CustomFileProvider
import com.daldario.cloud.ui.utils.DefaultFileCacher
import com.daldario.cloud.ui.utils.FileCacher
import com.daldario.cloud.ui.utils.applyTint
import com.daldario.cloud.ui.utils.getDeviceLanguage
import com.daldario.cloud.ui.viewholder.toQuickReplyOption
import com.daldario.cloud.ui.views.ChatBottomButtonViewData
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.autocomplete.ChatInputData

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The default attachmentFetcher refreshes expired attachment URLs through the engine passed to
 * this constructor. The lambda captures the constructor parameter, not the property, so a later
 * reassignment of the engine property does not change which engine the default fetcher calls.
 */
internal class MessengerChatUIHandler constructor(context: Context,
                                                override var engine: MessengerEngine,
                                                override val chatDataProducer: ChatDataProducer = ChatDataProducer.Default(),
                                                private val attachmentFetcher: AttachmentFetcher = DefaultAttachmentFetcher(
                                                    refreshAttachment = { engine.refreshAttachmentUrl(it) }
                                                ),
                                                private val attachmentOpener: ExternalAppAttachmentOpener = ExternalAppAttachmentOpener(
                                                    context
                                                ),
                                                private val fileCacher: FileCacher = DefaultFileCacher(
                                                    context
                                                )) :
    LiveChatUIHandler(context), ChatListener {

    // Assigned only inside init from initConfigurationRepository. Both updateConfigurationOnUI and
    // later configuration updates read it.
    override val configurationRepository: ConfigurationRepository<MessengerSettings>

    // The producer callbacks are wired before anything else, so chat-data responses and added
    // statements are routed to this handler. The repository field is assigned before
    // updateConfigurationOnUI reads it.
    init {
        // The producer passes untyped values, and both lambdas cast them. Anything other than a
        // ChatDataRequest or a ChatStatement would throw a ClassCastException here rather than
        // being ignored.
        chatDataProducer.onChatDataResponse = { onChatDataResponse(it as ChatDataRequest) }
        chatDataProducer.onChatStatementAdded = { onChatStatementAdded(it as ChatStatement) }
        val repository = initConfigurationRepository<MessengerSettings>(context)
        configurationRepository = repository
        updateConfigurationOnUI()
        queryInterception = null
    }

    // A bound reference to adaptConfig on a single UIConfigAdapter. It is created lazily on the
    // first onConfiguration call, and every later configuration reuses the same adapter instance.
    internal val adaptConfiguration by lazy {
        UIConfigAdapter()::adaptConfig
    }

    // A replaceable function that maps the device locale to a supported language code. startChat
    // sends the result to the engine as the "language" extra data.
    internal var parseLocaleToSupportedLanguage: (Locale) -> String = { locale: Locale ->
        TranslationsLocaleParser().parse(locale)
    }

    // Every statement this handler creates or posts is stamped with the asynchronous scope, so
    // events and statements are tagged consistently.
    override val scope: StatementScope
        get() = StatementScope.AsyncScope

    // The order matters. The repository's history loader and the engine listener are set before
    // engine.prepare, so callbacks triggered by prepare already reach this handler. An AccountInfo
    // that is not already a MessengerAccount is wrapped in one.
    override fun startChat(accountInfo: AccountInfo) {
        super.startChat(accountInfo)
        chatRepository.loadPrecedingChatData = { loadPrecedingChatData() }

        engine.chatListener = this

        // Attaches the device language as extra data on the account before the engine sees it, so
        // the session starts with the mapped language.
        accountInfo.info.addExtraData(Pair("language", parseLocaleToSupportedLanguage(getDeviceLanguage())))

        engine.prepare(accountInfo as? MessengerAccount ?: MessengerAccount(accountInfo))
    }

    override fun enableChatInput(enable: Boolean, cmpData: ChatInputData?) {
        // Messenger input is reconfigured only when enabling with concrete input data. Disabling,
        // or passing null, goes to the superclass unchanged.
        if (enable && cmpData != null) {
            // Uploads, autocomplete and typing monitoring are switched off for this chat type.
            // Typing is instead reported through the "userTyping" user event.
            cmpData.uploadEnabled = false
            cmpData.autocompleteEnabled = false
            cmpData.typingMonitoringEnabled = false
            // Each send becomes an OutgoingStatement tagged with the current input source and goes
            // through post, which injects it locally before handing it to the engine.
            cmpData.onSend = { text ->
                post(
                    OutgoingStatement(
                        text.toString(), scope, inputSource.name
                    )
                )
            }
            cmpData.inputEnabled = enable
            cmpData.inputHints.idleHint = getBranding(TranslationsKeys.inputMessagePlaceholder.name)
        }

        super.enableChatInput(enable, cmpData)
    }

    override fun showTypingIndicator() {
        // Component updates must run on the UI dispatcher. The delegate can be null once the chat
        // view is gone, hence the safe call.
        runMain(chatDelegate, coroutineDispatcher, uiScope) {
            it?.updateCmp("liveTypingCmp")
        }
    }

    override fun hideTypingIndicator() {
        runMain(chatDelegate, coroutineDispatcher, uiScope) {
            it?.removeCmp("liveTypingCmp", false)
        }
    }

    // Dispatches engine states. "Started" and "Unavailable" have their own handling. "Closed" and
    // "Ended" branch on the EndedReason carried in data. Any other state is passed on as a
    // StateEvent.
    override fun stateChanged(prevState: String, state: String, data: Any?) {
        Log.d(TAG, "stateChanged: prevState = $prevState, state = $state, data = $data")
        when (state) {
            "Started" -> {
                // If the data is missing or of another type, all three flags default to false, so
                // chatStarted neither clears history nor shows a resumed message.
                val startData = data as? StateEventData.Started
                chatStarted(
                    isNewSession = startData?.isNewSession ?: false,
                    isAutoStartSession = startData?.isAutoStartSession ?: false,
                    isResumed = startData?.isResumed ?: false
                )
            }

            "Unavailable" -> {
                // An engine-reported unavailability is always reported with the Error reason,
                // never the NoConnection default of handleUnavailableChat.
                handleUnavailableChat(reason = UnavailableReason.Error.name)
            }

            "Closed" -> {
                // On Closed, only operator, logout and session-limit reasons act. Any other
                // reason, or a null one, is ignored.
                when (data.getAs<EndedReason>()) {
                    EndedReason.Operator -> {
                        // An operator close adds a divider, locks input and offers a resume button
                        // that reopens the same conversation through resumeConversation.
                        injectDividedSystemMessage(getBranding(TranslationsKeys.conversationHasEnded.name))
                        enableChatInput(false, null)
                        runMain(chatDelegate, coroutineDispatcher, uiScope) {
                            it?.updateCmp(
                                "chatBottomButton",
                                ChatBottomButtonViewData(getBranding(TranslationsKeys.resumeConversation.name)) {
                                    resumeConversation()
                                })
                        }
                    }

                    EndedReason.Logout, EndedReason.SessionLimitReached -> {
                        // Logout and session limit are forwarded as a state event carrying the raw
                        // data, without UI changes here.
                        passStateEvent(state, data)
                    }

                    else -> {}
                }
            }

            "Ended" -> {
                when (data.getAs<EndedReason>()) {
                    EndedReason.Operator -> {
                        // An operator end differs from Closed. It adds a divider plus a "start new
                        // conversation" system message, and its button starts a fresh session
                        // instead of resuming.
                        injectDividedSystemMessage(getBranding(TranslationsKeys.conversationHasEnded.name))
                        injectSystemMessage(getBranding(TranslationsKeys.startNewConversation.name))

                        enableChatInput(false, null)
                        runMain(chatDelegate, coroutineDispatcher, uiScope) {
                            it?.updateCmp(
                                "chatBottomButton",
                                ChatBottomButtonViewData(getBranding(TranslationsKeys.startNew.name)) {
                                    // The spinner shown here is removed in chatStarted once the
                                    // engine reports Started again.
                                    it.updateCmp("ProgressSpinnerCmp"); engine.start()
                                })
                        }
                    }

                    else -> {
                        // For any non-operator end, input is locked and the state is forwarded,
                        // leaving the UI reaction to the listener.
                        enableChatInput(false, null)
                        passStateEvent(StateEvent(state = state, scope = scope, data = data))
                    }
                }
            }

            else -> passStateEvent(StateEvent(state = state, scope = scope, data = data))
        }
    }

    override fun onConfiguration(settings: ChatSettings) {
        // The UI settings are adapted before handleConfiguration runs, so UI-provider changes are
        // in place first. The cast throws if the settings are not MessengerSettings.
        adaptConfiguration(context, settings as MessengerSettings, configurationRepository.uiConfiguration)
        handleConfiguration(settings)
    }

    override fun messageArrived(chatStatement: ChatStatement) {
        Log.d(TAG, "messageArrived: injecting [${chatStatement.sId}] message to chat. [text: ${chatStatement.text.log()}]")
        // Attachment previews are requested before injection; their callbacks refresh the element
        // once metadata arrives.
        fetchAttachmentMetaData(chatStatement)
        // Only the newest quick-reply options should stay on screen, so earlier option elements
        // are removed on every arriving message.
        removeAllQuickRepliesChatElements()
        if (chatStatement is QuickReplyIncomingStatement) {
            // A quick-reply message is shown as two elements, a text bubble followed by its
            // options; see splitQuickReplies.
            splitQuickReplies(chatStatement)
        } else {
            val element = injectElement(chatStatement = chatStatement)
            if (element != null && chatStatement is OutgoingStatement) {
                // An outgoing statement that arrives as a message is already delivered, so its
                // element is marked with status 1, the same value used in onChatStatementAdded.
                updateStatus(element as ContentChatElement, 1)
            }
        }
    }

    override fun messageChanged(id: String, message: ChatStatement?) {
        // A non-null message updates the element's content. A null message is passed to
        // updateElement with a null statement for the given id.
        if (message != null)
            updateWithStatement(id, message)
        else
            updateElement(id, statement = message)
    }

    override fun messageArrived(chatStatements: List<ChatStatement>) {
        // System statement texts are treated as branding keys. When no translation exists,
        // getBranding falls back to the text itself, so plain text passes through unchanged.
        chatStatements.filterIsInstance<SystemStatement>()
            .forEach {
                it.text = getBranding(it.text, it.text)
            }
        // The elements are injected as a batch and added to the repository in one step.
        injectElements(chatStatements) { chatRepository.addAll(it) }
    }

    override fun onAttachmentChanged(id: String, fileName: String?, downloadUrl: String?) {
        // Hands renamed or re-signed attachment URLs to the fetcher, which tracks pending
        // refreshes by id.
        attachmentFetcher.fileUpdated(id, fileName, downloadUrl)
    }

    override fun postAccepted(message: ChatStatement) {
        // An engine-accepted statement goes through the normal post path, which injects it and
        // sends it to the engine.
        post(message)
    }

    override fun messageStatusChanged(message: ChatStatement, status: Int) {
        updateStatus(message, status)
    }

    override fun onChatDisabled() {
        passStateEvent(state = "Unavailable")
    }

    // Forwarded unchanged; the engine owns custom attributes.
    override fun updateCustomAttributes(customAttributes: Map<String, String>) =
        engine.updateCustomAttributes(customAttributes)

    override fun updateConfigurations(
        chatSettings: ChatSettings, uiProvider: ChatUIProvider?
    ) {
        (chatSettings as? MessengerSettings)?.apply {
            configurationRepository.chatSettings = this
        }
        uiProvider?.apply {
            configurationRepository.uiConfiguration = this
        }
    }

    override fun destruct() {
        // The repository is destroyed before the superclass and engine, then the fetcher is
        // stopped and cached attachment files are deleted.
        chatRepository.destruct()
        super.destruct()
        engine.destruct()
        attachmentFetcher.destruct()
        fileCacher.cleanUpCacheDirectory()
    }

    override fun post(message: ChatStatement) {
        // Posting any message hides the pending quick-reply options, since the user has answered
        // or moved on.
        removeAllQuickRepliesChatElements()
        message.scope = scope
        // The engine is called only when injectElement returns an element. A statement that cannot
        // be injected is neither shown nor sent.
        injectElement(message)?.also {
            Log.d(TAG, "post: message added to queue")
            engine.postMessage(message)
        }
    }

    override fun handleEvent(name: String, event: Event) {
        // User events are handled locally. Error events go to the external listener under the name
        // "error". Everything else goes to the superclass.
        when (event) {
            is UserEvent -> handleUserEvent(event)
            is ErrorEvent -> listener?.handleEvent("error", event)
            else -> super.handleEvent(name, event)
        }
    }

    override fun isActive() = engine.isActive

    override fun endChat(forceClose: Boolean) {
        engine.end(forceClose)
    }

    override fun reconnectChat() {
        engine.reconnect()
    }

    override fun logoutFromAuthenticatedSession() {
        engine.logoutFromAuthenticatedSession()
    }

    override fun onResume() {
        super.onResume()
        enableChatInput(true, ChatInputData())
        engine.start()
    }

    private fun handleUserEvent(event: UserEvent) {
        // Unknown actions are dropped. Each handled action casts event.data to the type it
        // expects, so a mismatched payload throws.
        when (event.action) {
            "quick_option_selection" -> handleQuickOptionSelection(event)
            "attachment_open" -> openFile(event.data as DownloadableFile)
            "attachment_download" -> handleAttachmentDownload(event)
            "userTyping" -> engine.sendUserTypingEvent()
        }
    }

    private fun handleAttachmentDownload(event: UserEvent) =
        downloadAttachment(downloadableFile = event.data as DownloadableFile, (event as IncomingElementEvent).statement)

    private fun handleQuickOptionSelection(event: UserEvent) =
        post(QuickReplyOutgoingStatement((event.data as QuickOption).toQuickReplyOption(), scope, inputSource.name))

    private fun downloadAttachment(downloadableFile: DownloadableFile, statement: ChatStatement) =
        attachmentFetcher.fetch(downloadableFile,
                                { onAttachmentFetchStatusChanged(it.status, statement) },
                                { updateElement(statement.sId, statement) })

    private fun onAttachmentFetchStatusChanged(downloadStatus: DownloadStatus, statement: ChatStatement) {
        // An error status is surfaced through onError. The element is refreshed for every status,
        // errors included, so the bubble shows the current download state.
        if (downloadStatus is DownloadStatus.ERROR) {
            onError(downloadStatus.toNRError())
        }
        updateElement(statement.sId, statement)
    }

    private fun openFile(downloadableFile: DownloadableFile) {
        // Videos are opened from their remote URL. Other types must already hold downloaded bytes,
        // which are written to the cache and shared through a FileProvider content URI. A missing
        // context makes this a no-op.
        context?.also { context ->
            var isSuccess = false
            var uri: Uri? = null
            when (downloadableFile.fileType) {
                FileType.VIDEO -> uri = downloadableFile.downloadUrl?.let { Uri.parse(it) }
                else -> {
                    downloadableFile.data?.let {
                        // Without a file name, a random UUID is used as the cache name, so the
                        // file can still be written; the MIME type below then resolves from the
                        // null name.
                        val fileName = downloadableFile.fileName ?: UUID.randomUUID().toString()
                        val file = fileCacher.cacheFile(fileName, it)
                        file?.let {
                            // getUriForFile throws IllegalArgumentException when no provider is
                            // registered under this authority or the file lies outside its
                            // configured paths. The authority built here must therefore match the
                            // provider declared in the manifest.
                            val authority = "${context.packageName}.daldario.CustomFileProvider"
                            try {
                                uri = FileProvider.getUriForFile(context, authority, it)
                            } catch (ex: IllegalArgumentException) {
                                // The failure is only logged; uri stays null and the generic open
                                // error below is raised.
                                logFileProviderFailure(context, ex, authority)
                            }
                        }
                    }
                }
            }
            uri?.also {
                try {
                    // An unknown MIME type becomes an empty string rather than blocking the open
                    // attempt.
                    val mime = specifyMimeType(downloadableFile.fileName) ?: ""
                    attachmentOpener.openFile(it, mime)
                    isSuccess = true
                } catch (ex: ActivityNotFoundException) {
                    /* Do nothing. isSuccess flag is already false. */
                }
            }
            // Every failure path ends here: no data, caching failure, provider failure, or no
            // handling app. Each one produces the same attachment_open_error.
            if (isSuccess.not()) {
                onError(
                    NRError(
                        "attachment_open_error", InternalError.AttachmentOpenError.format()
                    )
                )
            }
        }
    }

    private fun logFileProviderFailure(
        context: Context, ex: IllegalArgumentException, authority: String
    ) {
        // Records why URI creation failed along with the authority that was requested, to help
        // diagnose provider registration mismatches.
        Log.e(
            TAG,
            "FileProvider.getUriForFile() failed with the following exception: ${ex.javaClass.name}: ${ex.message}\n" + "authority: $authority"
        )
        try {
            // Looks up the CustomFileProvider registered for this context and logs the package
            // names it reports, for comparison with the authority above.
            val componentName = ComponentName(context, CustomFileProvider::class.java)
            val providerInfo = context.packageManager.getProviderInfo(componentName, 0)
            Log.e(
                TAG,
                "CustomFileProvider info:\n  packageName: ${providerInfo.packageName}\n  applicationInfo.packageName: ${providerInfo.applicationInfo.packageName}"
            )
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.e(TAG, "CustomFileProvider not found for this context.", ex)
        }
    }

    private fun fetchAttachmentMetaData(chatStatement: ChatStatement) {
        if (chatStatement is AttachmentStatement) {
            // A preview is fetched for each attachment separately. Each completion refreshes the
            // whole statement's element, so a statement with three attachments may refresh three
            // times.
            chatStatement.attachments.forEach { attachment ->
                attachmentFetcher.fetchPreview(attachment,
                                               {
                                                   onAttachmentFetchStatusChanged(it.status,
                                                                                  chatStatement)
                                               },
                                               {
                                                   updateElement(chatStatement.sId, chatStatement)
                                               })

            }
        }
    }

    private fun handleUnavailableChat(reason: String?) {
        // By default UnavailableReason.NoConnection
        val finalReason = reason ?: UnavailableReason.NoConnection.name
        // Before the UI is notified, the chat is cleared and a chat-end notification is sent to
        // the delegate.
        clearChatUI()
        chatDelegate?.notify(Notification("on_chat_end"))
        // The error text is looked up by key with the final reason as its argument, and sent with
        // the reason in an UnavailableEvent.
        val errorMessage = getString("R.string.async_chat_unavailable", finalReason)
        passEvent(UnavailableEvent(false, finalReason, scope, errorMessage))
    }

    private fun chatStarted(isNewSession: Boolean, isAutoStartSession: Boolean, isResumed: Boolean) {
        // Input is re-enabled on every start, including after Ended or Closed had locked it.
        enableChatInput(true, ChatInputData())
        if (isNewSession) {
            // For a new session the repository is cleared on the main dispatcher and replaced by
            // the startup message. The message text depends on whether the session auto-started.
            runMain(this, coroutineDispatcher) {
                chatRepository.clear()
            }
            injectElement(chatStatement = createStartUpMessage(isAutoStartSession))
        } else if (isResumed) {
            // A resumed, existing session gets a "conversation resumed" system line instead of the
            // startup message.
            injectSystemMessage(getBranding(TranslationsKeys.conversationHasResumed.name))
        }
        passStateEvent(StateEvent(state = "Started", scope = scope))
        chatDelegate?.let {
            // Leftovers from an earlier Ended or Closed state are removed: the resume or start-new
            // button, and the spinner shown by the start-new action.
            if (it.componentExist("chatBottomButton")) {
                removeChatBottomButtonComponent()
            }
            if (it.componentExist("ProgressSpinnerCmp")) {
                removeProgressSpinnerComponent()
            }
        }
    }

    private fun createStartUpMessage(showConversationStartedMessage: Boolean): SystemStatement {
        // true selects the "conversation started" text, used for auto-started sessions or when
        // history exists. false selects the "start conversation" prompt.
        val text = if (showConversationStartedMessage) {
            getBranding(TranslationsKeys.conversationStartedMessage.name)
        } else {
            getBranding(TranslationsKeys.startConversationMessage.name)
        }
        return SystemStatement(text, scope = scope)
    }

    private fun getUiSettings(chatSettings: ChatSettings): MessengerUIConfig? =
        chatSettings.getProperty("uiSettings") as MessengerUIConfig?


    private fun injectDividedSystemMessage(message: String) {
        // The divider marks where a conversation ended. onChatStatementAdded uses it as a signal
        // to resume.
        injectElement(DividedSystemChatElement(message, scope = scope))
    }

    private fun removeProgressSpinnerComponent() {
        runMain(chatDelegate, coroutineDispatcher, uiScope) {
            it?.removeCmp("ProgressSpinnerCmp", false)
        }
    }

    private fun removeChatBottomButtonComponent() {
        runMain(chatDelegate, coroutineDispatcher, uiScope) {
            it?.removeCmp("chatBottomButton", false)
        }
    }

    private fun resumeConversation() {
        removeChatBottomButtonComponent()
        engine.start()
    }

    private fun splitQuickReplies(chatStatement: ChatStatement) {
        // The text bubble and the options element share text, timestamp and scope, so they render
        // as one message followed by its reply choices.
        injectElement(IncomingStatement(chatStatement.text,
                                        chatStatement.timestamp,
                                        chatStatement.scope))
        injectElement(QuickReplyIncomingStatement(chatStatement.text,
                                                  chatStatement.timestamp,
                                                  chatStatement.scope,
                                                  (chatStatement as QuickReplyIncomingStatement).quickReplies))
    }

    // Called by the producer when a statement is added outside the engine's message path.
    internal fun onChatStatementAdded(chatStatement: ChatStatement) {
        removeAllQuickRepliesChatElements()
        // If the last element is an end-of-conversation divider, the chat is resumed first, so the
        // new statement goes into a live conversation.
        if (chatRepository.getChatData().lastOrNull() is DividedSystemChatElement) {
            resumeConversation()
        }
        val element = injectElement(chatStatement = chatStatement)
        (element as? ContentChatElement)?.let {
            // Marks the new content element with status 1, the same value messageArrived gives
            // delivered outgoing statements.
            it.status = 1
        }
    }

    private fun removeAllQuickRepliesChatElements() {
        chatRepository.getChatData().let {
            if (it.isEmpty()) return@let
            // Every quick-reply element is removed by its id. An empty repository returns early
            // without filtering.
            it.filterIsInstance<QuickReplyChatElement>().forEach {
                removeElement(it.eId)
            }
        }
    }

    override fun onError(error: NRError) {
        // Attachment URL refresh failures are routed to the fetcher, with error.data as the
        // attachment id, so it can resolve that pending fetch. They never reach the superclass
        // error path.
        if (error.errorCode == "attachment_refresh_error") {
            attachmentFetcher.fileUpdateFailed(error.data as String)
        } else {
            super<LiveChatUIHandler>.onError(error)
        }
    }

    internal fun onChatDataResponse(chatDataRequest: ChatDataRequest) {
        // Clears the waiting state set by loadPrecedingChatData, whatever the outcome.
        waiting(false)

        val chatDataResponse = chatDataRequest.response
        if (chatDataResponse == null) {
            // A failed or timed-out request that was meant to fetch the latest history still
            // leaves the user a startup prompt. Other null responses change nothing.
            if (failedToFetchLatestHistory(chatDataRequest)) {
                injectElement(createStartUpMessage(showConversationStartedMessage = false))
            }
            return
        }
        Log.d(
            TAG,
            "onChatDataResponse: got chatDataRequest status = ${chatDataRequest.requestStatus}, ${chatDataResponse.statements.size} messages, [$chatDataResponse]}"
        )

        // Autostart events are dropped from the page. Disconnect events become dividers, and
        // quick-reply statements become plain incoming bubbles.
        val chatStatements = chatDataResponse.statements.filterNot {
            it is ConversationAutostartEventStatement
        }.toMutableList().apply {
            val incomingQuickRepliesStatements = hashMapOf<Int, QuickReplyIncomingStatement>()

            forEachIndexed { index, chatStatement ->
                when (chatStatement) {
                    is ConversationDisconnectEventStatement -> {
                        // Elements are replaced in place, not added or removed, so the indexes
                        // stay valid during the loop.
                        this[index] = DividedSystemStatement(
                            getBranding(TranslationsKeys.conversationHasEnded.name)
                        )
                    }

                    is QuickReplyIncomingStatement -> {
                        // The original quick-reply statement is remembered by index, so its
                        // options can be restored after the loop.
                        incomingQuickRepliesStatements[index] =
                            chatStatement.also {
                                this[index] = IncomingStatement(
                                    chatStatement.text, chatStatement.timestamp, chatStatement.scope
                                )
                            }
                    }
                }
            }

            // Appended after the loop so the list is not modified while it is iterated
            incomingQuickRepliesStatements.forEach { (indx, statement) ->
                if (indx == this.lastIndex) {
                    // Only the quick reply at the page's last index regains its options. For
                    // example, [A, QR] becomes [A, Incoming, QR], while a quick reply earlier in
                    // the page keeps only its text.
                    val chatData = chatRepository.getChatData()
                    val lastElement = if (chatData.isEmpty()) null else chatData.last()
                    // The options are not appended when the repository's last element is a local
                    // element whose status is -1.
                    if (lastElement !is LocalChatElement || lastElement.status() != -1) {
                        this.add(statement)
                    }
                }
            }
        }


        // chatHasMore is true when the raw page had any statements, including autostart events
        // that were filtered out. It picks the "conversation started" text over the "start
        // conversation" prompt.
        val chatHasMore = chatDataResponse.statements.isNotEmpty()
        // A page that reports no further history is the latest one, and only that page gets a
        // startup message.
        val isLatestHistory = chatDataResponse.hasMore.not()

        val chatStatementsLatest = if (isLatestHistory) {
            chatStatements.also {
                createStartUpMessage(chatHasMore)
                    .apply {
                        // The startup message takes the first statement's timestamp so it sorts at
                        // the top. On an empty page it keeps its own timestamp and is injected
                        // alone.
                        chatStatements.getOrNull(0)?.let { first -> this.timestamp = first.timestamp }
                    }
                    .let { startUpStatement ->
                        it.add(0, startUpStatement)
                    }
            }
        } else {
            null
        }
        val statements = chatStatementsLatest ?: chatStatements

        // Handle attachments async
        statements.forEach { chatStatement ->
            fetchAttachmentMetaData(chatStatement)
        }

        // Initial and reconnection loads replace the repository contents. Other reasons, such as a
        // user scrolling for older messages, prepend the page above the existing elements.
        statements.takeIf { it.isNotEmpty() }?.also {
            val onInjected: (List<ChatElement>) -> Unit = when (chatDataRequest.reason) {
                ChatDataRequest.RequestReason.InitialRequest, ChatDataRequest.RequestReason.ReconnectionRequest -> {
                    (this)::refreshRepository
                }

                else -> {
                    (this)::addAtTop
                }
            }
            injectElements(it) { elements -> onInjected(elements) }
        }
    }

    private fun addAtTop(statements: List<ChatElement>) {
        // Repository mutations run on the main dispatcher.
        runMain(chatRepository) {
            it.addAll(0, statements)
        }
    }

    private fun refreshRepository(statements: List<ChatElement>) {
        runMain(chatRepository) {
            it.refresh(statements)
        }
    }

    internal fun loadPrecedingChatData(chatDataRequest: ChatDataRequest = ChatDataRequest(
        ChatDataRequest.RequestReason.UserRequest)) {
        // waiting is set to the producer's return value, which onChatDataResponse later resets to
        // false. startChat installs this as the repository's loader for older history with the
        // UserRequest reason.
        waiting(chatDataProducer.produceChatData(chatDataRequest))
    }

    private fun failedToFetchLatestHistory(chatDataRequest: ChatDataRequest): Boolean {
        return when (chatDataRequest.requestStatus) {
            // Only timeout and error statuses count, and only for request reasons that
            // isReasonToFetchLatest accepts.
            ChatDataRequest.RequestStatus.Timeout, ChatDataRequest.RequestStatus.Error -> chatDataRequest.reason.isReasonToFetchLatest()

            else -> false
        }
    }

    // Declared as an inner class so it can use the enclosing handler's getUiSettings.
    internal inner class UIConfigAdapter {

        internal fun adaptConfig(
            context: Context?,
            messengerSettings: MessengerSettings?,
            chatUIProvider: ChatUIProvider
        ) {
            // Without settings or a context nothing is changed, and the provider keeps its
            // existing configuration.
            if (messengerSettings == null || context == null) return

            getUiSettings(messengerSettings)?.apply {
                // Incoming bubbles are styled lazily. The configure lambda runs when an adapter is
                // created and uses the incoming background drawable.
                incomingUI?.takeUnless { it.isEmpty }?.also { config ->
                    chatUIProvider.chatElementsUIProvider.incomingUIProvider.configure = { adapter ->
                        applyConfig(
                            adapter,
                            context,
                            config,
                            R.drawable.incoming_back
                        )
                    }
                }
                // Outgoing colours also style the conversation-disconnect view, the progress
                // spinner and the quick-reply option text, so these follow the outgoing look.
                outgoingUI?.takeUnless { it.isEmpty }?.also { config ->
                    chatUIProvider.chatElementsUIProvider.outgoingUIProvider.configure = { adapter ->
                        applyConfig(
                            adapter,
                            context,
                            config,
                            R.drawable.outgoing_back
                        )
                    }
                    applyConfig(
                        chatUIProvider.conversationDisconnectUIProvider.customViewConfig,
                        context,
                        config,
                        R.drawable.conversation_resume_rectangle
                    )

                    // This sets the spinner colour unconditionally, to null when no message colour
                    // is configured.
                    applyConfig(
                        chatUIProvider.progressSpinnerUIProvider.progressSpinnerConfig, config
                    )

                    chatUIProvider.chatElementsUIProvider.incomingUIProvider.quickReplyUIProvider.optionsStyleConfig.apply {
                        color = config.messageColor?.getIntColor()
                        size = config.messageFontSize
                    }
                }
                // System and divided-system messages share one configuration and one background
                // drawable.
                systemUI?.takeIf { it.isEmpty == false }?.also { config ->
                    val resourceId = R.drawable.system_back
                    applyConfig(
                        chatUIProvider.chatElementsUIProvider.systemUIProvider.systemMessageConfig,
                        context,
                        config,
                        resourceId
                    )
                    applyConfig(
                        chatUIProvider.chatElementsUIProvider.dividedSystemUIProvider.systemMessageConfig,
                        context,
                        config,
                        resourceId
                    )
                }
            }

            // Only an explicit active language localizes dates. Timestamps are then enabled using
            // the locale's short time pattern, size 10 and the accent grey colour.
            messengerSettings.activeLanguage?.let { activeLanguage ->

                val locale = Locale.forLanguageTag(activeLanguage)
                chatUIProvider.datestampUIProvider.uiConfig.apply {
                    datestampFormatFactory = LocalizedDatestampFormatFactory(locale)
                }
                chatUIProvider.timestampUIProvider.apply {
                    uiConfig = TimestampConfig(
                        enabled = true,
                        style = TimestampStyle(
                            timePattern = (DateFormat.getTimeInstance(
                                    DateFormat.SHORT, locale
                                ) as SimpleDateFormat).toLocalizedPattern(),
                            size = 10,
                            color = ContextCompat.getColor(context, R.color.colorAccentGray),
                            font = null,
                            locale = locale
                        )
                    )
                }
            }
        }

        /**
         * Styles a message bubble from one MessageConfig and returns the same adapter.
         */
        private fun applyConfig(
            bubbleContent: BubbleContentUIAdapter,
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): BubbleContentUIAdapter {

            // The avatar is removed only when enableAvatar is explicitly false; null keeps the
            // default.
            if (config.enableAvatar == false) {
                bubbleContent.setAvatar(null)
            }

            config.messageColor?.also { messageColor(context, it, bubbleContent, drawableId) }
            config.progressBarColor?.also { bubbleContent.setProgressBarColor(it.getIntColor()) }
            // The font size is applied only together with a font colour, because both go into one
            // StyleConfig.
            config.messageFontColor?.also {
                bubbleContent.setTextStyle(StyleConfig(
                    config.messageFontSize, it.getIntColor()
                ))
            }

            return bubbleContent
        }

        /**
         * Styles the conversation-disconnect view: background colour, and text style when a font
         * colour is given.
         */
        private fun applyConfig(
            customView: CustomViewConfig,
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): CustomViewConfig {
            config.messageColor?.also { messageColor(context, it, customView, drawableId) }
            config.messageFontColor?.also {
                customView.styleConfig = StyleConfig(
                    config.messageFontSize, it.getIntColor()
                )
            }
            return customView
        }

        /**
         * Colours the spinner from the message colour.
         */
        private fun applyConfig(
            spinner: ProgressSpinnerConfig,
            config: MessageConfig
        ): ProgressSpinnerConfig {
            spinner.spinnerColor = config.messageColor?.getIntColor()
            return spinner
        }

        /**
         * Styles a system message view with the same colour and font rules as the bubbles.
         */
        private fun applyConfig(
            systemMessage: SystemMessageConfig,
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): SystemMessageConfig {
            config.messageColor?.also { messageColor(context, it, systemMessage, drawableId) }
            config.messageFontColor?.also {
                systemMessage.styleConfig = StyleConfig(
                    config.messageFontSize, it.getIntColor()
                )
            }
            return systemMessage
        }

        private fun messageColor(
            context: Context, messageColor: String, adapter: BasicUIAdapter, drawableId: Int
        ) {
            // First tries to tint the existing background. If there is none, or tinting returns
            // null, a new background is built.
            val color = messageColor.getIntColor()
            val uiBackground = adapter.uiBackground
            if (uiBackground?.applyTint(color) == null) {
                adapter.let {
                    // mutate gives this view its own drawable state, so tinting does not affect
                    // other users of the same resource. If the resource is missing or cannot be
                    // tinted, a plain ColorDrawable in the message colour is used.
                    it.uiBackground = (context.getDrawable(drawableId)?.mutate()
                        ?.let { drawable -> drawable.applyTint(color) } ?: ColorDrawable(color))

                }
            }
        }
    }
}
