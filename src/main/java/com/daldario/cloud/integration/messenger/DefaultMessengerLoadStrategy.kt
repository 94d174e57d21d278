/*
 * Loads a messenger deployment configuration for an account and turns it into chat settings, which
 * can also be used to report whether chat is available. `load` checks the account type, fetches
 * the config through the set transport or through a new one built with a no-op vault, parses it
 * with `parser`, and passes the result to `localizeSettings`. `localizeSettings` picks a language
 * and fills in the branding strings. `checkAvailability` runs `load` off the main thread and sends
 * an `AvailabilityResult` back on the main dispatcher. The companion builds a sample
 * `DeploymentConfig` and maps a `DeploymentConfig` onto `MessengerSettings`.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.getContrastHexColor
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.UnavailableReason
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.messenger.translations.TranslationsRepository
import com.daldario.cloud.integration.utils.AvailabilityResult
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK
import com.daldario.cloud.messenger.transport.shyrka.receive.Apps
import com.daldario.cloud.messenger.transport.shyrka.receive.Auth
import com.daldario.cloud.messenger.transport.shyrka.receive.Conversations
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig
import com.daldario.cloud.messenger.transport.shyrka.receive.FileUpload
import com.daldario.cloud.messenger.transport.shyrka.receive.JourneyEvents
import com.daldario.cloud.messenger.transport.shyrka.receive.LauncherButton
import com.daldario.cloud.messenger.transport.shyrka.receive.Messenger
import com.daldario.cloud.messenger.transport.shyrka.receive.Styles
import com.daldario.cloud.messenger.transport.util.Vault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DefaultMessengerLoadStrategy internal constructor(private val translationsRepository: TranslationsRepository? = null) : MessengerLoadStrategy, ChatAvailabilityProvider {

    /**
     * When this is null, every `load` call builds its own transport from the account
     * configuration.
     */
    override var messengerTransport: MessengerTransportSDK? = null
    /**
     * If this is set to null, `load` cannot parse anything and always fails with the "Unknown"
     * error.
     */
    override var parser: Parser<Any, ChatSettings?>? = DeploymentConfigParser()

    /**
     * Changes the given settings object in place and returns it. A user language from
     * `extraData["language"]` is used only if it is in `settings.languages`. For example, with
     * languages ["de-de"] and a user language of "fr-fr", only the default language is loaded.
     */
    private suspend fun localizeSettings(settings: MessengerSettings, account: MessengerAccount): MessengerSettings {
        // Without a repository, `activeLanguage` and `branding` are left as the parser set them.
        if (translationsRepository == null) return settings

        val supportedLanguages = settings.languages ?: emptyList()
        val defaultLanguage = settings.defaultLanguage ?: "en-us"
        val userSelectedLanguage = account.info.extraData["language"] as? String

        val userLanguage = userSelectedLanguage?.takeIf { supportedLanguages.contains(it) }

        val translations = userLanguage?.let { translationsRepository.load(userLanguage, defaultLanguage) }
            ?: translationsRepository.load(defaultLanguage)

        // The active language comes from the loaded translations, not from the code that was
        // requested.
        settings.activeLanguage = translations.language
        // Replaces the whole branding map. If the translations have no conversations section,
        // every key maps to null.
        settings.branding = mapOf(
            "startConversationMessage" to translations.conversations?.startConversationMessage,
            "conversationStartedMessage" to translations.conversations?.conversationStartedMessage,
            "inputMessagePlaceholder" to translations.conversations?.inputMessagePlaceholder,
            "conversationRecoveryFailure" to translations.conversations?.conversationRecoveryFailure,
            "conversationHasEnded" to translations.conversations?.conversationHasEnded,
            "startNewConversation" to translations.conversations?.startNewConversation,
            "conversationHasResumed" to translations.conversations?.conversationHasResumed,
            "startNew" to translations.conversations?.startNew,
            "resumeConversation" to translations.conversations?.resumeConversation,
            "startNewConverstaionError" to translations.conversations?.startNewConverstaionError
        )
        return settings
    }

    /**
     * Wraps the error in an `ErrorException` so that `checkAvailability` can get the `NRError`
     * back out of the failure.
     */
    private fun onError(reason: String, message: String): Result<Nothing> {
        val error = NRError("configuration_error", reason, message)
        val exception = ErrorException(error)
        return Result.failure(exception)
    }

    override fun checkAvailability(account: AccountInfo, callback: (AvailabilityResult) -> Unit) {
        // Each call creates a new `IOScope`, so the load runs off the main thread and is not tied
        // to any caller lifecycle.
        val scope = IOScope()
        scope.launch {
            load(account)
                .onSuccess {
                    withContext(Dispatchers.Main) {
                        // Availability is true only when `enabled` is exactly true; a null or
                        // false value both give false.
                        callback(
                            AvailabilityResult(
                                account,
                                it.enabled == true
                            ).apply {
                                reason = UnavailableReason.ServiceDisabled
                            }
                        )
                    }
                }
                .onFailure {
                    withContext(Dispatchers.Main) {
                        callback(
                            AvailabilityResult(
                                account,
                                false
                            ).apply {
                                reason = UnavailableReason.Error
                                // Failures that are not `ErrorException` are reported as a
                                // "ServiceUnavailable" `NRError` carrying the exception message.
                                error = (it as? ErrorException)?.error
                                    ?: NRError("ServiceUnavailable", "Unknown", it.message)
                            }
                        )
                    }
                }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(account: AccountInfo): Result<ChatSettings> {
        // Any other `AccountInfo` type fails at once, before any network work.
        if (account !is MessengerAccount) return onError("client_error", "MessengerAccount was expected")

        val deploymentConfig = try {
            (messengerTransport ?: MessengerTransportSDK(account.configuration(), object : Vault(Vault.Keys("", "", "", "")) {
                // no need to store anything in Vault, we just fetch deployment config
                override fun fetch(key: String): String = ""

                override fun remove(key: String) {}

                override fun store(key: String, value: String) {}
            })).fetchDeploymentConfig()
        } catch (e: Exception) {
            // Any exception from building the transport or fetching the config ends up here, and
            // only a generic configuration-load message is kept.
            return onError("exception_error", InternalError.ConfigurationLoadError.format())
        }

        // A null parse result falls through to the "Unknown" failure; otherwise the parsed
        // settings are localized before being returned.
        return parser?.parse(deploymentConfig)?.let {
            Result.success(localizeSettings(it as MessengerSettings, account))
        } ?: onError("Unknown", "Something went wrong while fetching configurations")
    }

    companion object {

        /**
         * Builds an active, enabled config with primary color "#ff0000", no launcher button, file
         * upload off, journey events off and authentication off. Callers choose the languages, the
         * default language and the autostart flag.
         */
        @JvmStatic
        fun dummyDeploymentConfig(
            languages: List<String> = emptyList(),
            defaultLanguage: String = "en-us",
            conversationAutostartEnabled: Boolean = false
        ) = DeploymentConfig(
            "", "", languages, defaultLanguage, "", Messenger(
                true, Apps(Conversations("", true, true, Conversations.AutoStart(conversationAutostartEnabled))),
                Styles("#ff0000"), LauncherButton("none"), FileUpload(null, emptyList())
            ), JourneyEvents(
                false
            ), DeploymentConfig.Status.Active, Auth(false)
        )

        fun DeploymentConfig.toMessengerConfig() = MessengerSettings().apply {
            // Chat counts as enabled only when the deployment status is Active and the messenger
            // itself is enabled.
            enabled = status == DeploymentConfig.Status.Active && messenger.enabled
            val config = uiSettings as MessengerUIConfig
            config.incomingUI = MessageConfig().apply {
                enableAvatar = false
                // Incoming messages use a fixed light gray background with a font color picked for
                // contrast. Outgoing messages use the deployment's primary color instead.
                messageFontColor = getContrastHexColor("#ececec")
                messageColor = "#ececec"
                progressBarColor = messenger.styles.primaryColor
                messageFontSize = 14
            }
            config.outgoingUI = MessageConfig().apply {
                enableAvatar = false
                messageFontColor = getContrastHexColor(messenger.styles.primaryColor)
                messageColor = messenger.styles.primaryColor
                messageFontSize = 14
            }
            config.systemUI = MessageConfig().apply {
                // System messages get a transparent background and a semi-transparent black font.
                messageColor = "#00000000"
                messageFontColor = "#99000000"
                messageFontSize = 12
            }
            agentTypingIndicatorEnabled = messenger.apps.conversations.showAgentTypingIndicator
            userTypingIndicatorEnabled = messenger.apps.conversations.showUserTypingIndicator
            conversationAutoStartEnabled = messenger.apps.conversations.autoStart.enabled
            authenticationEnabled = auth.enabled
            // The `this@` labels are needed because the `apply` receiver, `MessengerSettings`, has
            // properties with the same names. Without them each line would assign the settings
            // property to itself.
            defaultLanguage = this@toMessengerConfig.defaultLanguage
            languages = this@toMessengerConfig.languages
        }
    }
}
