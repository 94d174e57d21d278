/*
 * Converts StatementResponse to and from JSON. Reading parses the same object twice, once as
 * StatementResponse and once as ResponseOptionsHandler, then attaches the second to the first, so
 * the handler's fields come from the response's own top-level keys. Writing uses a Gson whose
 * factory replaces any ResponseOptionsHandler value with null, so only the response fields are
 * written.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.ResponseOptionsHandler
import com.daldario.cloud.integration.bot.models.StatementResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

/**
 * StatementResponse custom Serializer and Deserializer
 */
@Instrumented
class StatementResponseAdapter:JsonSerializer<StatementResponse>, JsonDeserializer<StatementResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StatementResponse {
      val  gson = Gson()
      val statementResponse = gson.fromJson(json,StatementResponse::class.java)
      // Both parses use a plain Gson, so this adapter is not re-entered, and one set of keys can
      // fill both objects.
      val  responseOptionsHandler = gson.fromJson(json,ResponseOptionsHandler::class.java)
      statementResponse.optionsHandler = responseOptionsHandler
      return statementResponse
    }

    override fun serialize(
        src: StatementResponse?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // register specific adapter of options handler
        val  gson = GsonBuilder().registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                // Returning null lets Gson use its normal adapter for every type that is not
                // ResponseOptionsHandler or a subtype of it.
                if (!ResponseOptionsHandler::class.java.isAssignableFrom(type.rawType)) {
                    return null
                }
                // the options handler is read from the response fields, so it is not written as its own element
                return object : TypeAdapter<T>() {
                    override fun write(out: JsonWriter, value: T?) {
                        // With default settings Gson drops a field whose value writes as null, so
                        // optionsHandler does not appear in the tree.
                        out.nullValue()
                    }

                    override fun read(reader: JsonReader): T? {
                        // The value is consumed so the reader stays aligned with the next token.
                        reader.skipValue()
                        return null
                    }
                }
            }
        }).create()
        // A null src gives JsonNull from toJsonTree.
        return gson.toJsonTree(src)
    }
}
