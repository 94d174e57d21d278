/*
 * Holds two entity collections and renders either one as a comma-separated string, or as null when
 * it is unset.
 */
package com.daldario.cloud.integration.bot

internal class AccountEntities (var missingEntities: Array<String>? = null, var initializationEntities: Map<String, String>? = null) {

    private val joinedMissingEntities get() = missingEntities?.joinToString(",")

    private val entities get() = initializationEntities?.map { entry ->
        "${entry.key}:${entry.value}"
    }?.joinToString(",")

    /**
     * Any other type gives key:value pairs, e.g. {a=1, b=2} gives a:1,b:2.
     */
    fun joinToString(@BotAccount.EntitiesType entitiesType: String): String? = when (entitiesType) {
        BotAccount.MissingEntities -> joinedMissingEntities

        else -> entities
    }
}
