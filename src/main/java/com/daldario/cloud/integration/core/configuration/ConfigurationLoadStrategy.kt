package com.daldario.cloud.integration.core.configuration

import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.integration.core.AccountInfo

/**
 * Represents the [ChatSettings] async load strategy for chat instance
 */
interface ConfigurationLoadStrategy {
    /**
     * Parser applied to the loaded settings
     */
    var parser: Parser<Any, ChatSettings?>?

    /**
     * Asynchronously loads [ChatSettings]
     */
    suspend fun load(account: AccountInfo): Result<ChatSettings>

    /**
     * Default [ConfigurationLoadStrategy] implementation. Returns default [ChatSettings].
     */
    class Default: ConfigurationLoadStrategy {
        override var parser: Parser<Any, ChatSettings?>? = null

        // Always succeeds; a parser returning null leaves the plain default settings in place.
        override suspend fun load(account: AccountInfo): Result<ChatSettings> {
            val settings = ChatSettings()
            return Result.success(parser?.let {
                it.parse(settings)?: settings
            } ?: settings)

        }
    }
}
