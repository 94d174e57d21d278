/*
 * Converts a StatementScope to and from a JSON object holding its enum name under the key scope.
 */
package com.daldario.cloud.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ScopeSerializer : JsonSerializer<StatementScope>, JsonDeserializer<StatementScope> {
    override fun serialize(scope: StatementScope, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty("scope", scope.name)
        }
    }
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StatementScope {
        // A null element or an absent scope key gives null here, so the next line returns
        // UnknownScope.
        val string = json?.asJsonObject?.get("scope")?.asString
        // Unrecognised names, including UnknownScope's own name, resolve to UnknownScope through
        // the fallback argument.
        return string?.let { StatementScope.find(it, StatementScope.UnknownScope) } ?: StatementScope.UnknownScope
    }
}
