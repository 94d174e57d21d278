/*
 * Chooses the target class for a sent message: an object carrying a "postback" key becomes
 * PostbackRequest, and anything else becomes the requested type, parsed with a plain Gson.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.PostbackRequest
import com.daldario.cloud.integration.bot.models.StatementRequest
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

/**
 * Deserialize sent message and context elements
 */
@Instrumented
class StatementRequestDeserializer:  JsonDeserializer<StatementRequest>{
       override fun deserialize(
           json: JsonElement,
           typeOfT: Type?,
           context: JsonDeserializationContext
       ): StatementRequest {
           val gson = Gson()
           // Only the key's presence counts. Without it, the type Gson asked for is reused, and
           // because the plain Gson has no adapters, this deserializer is not entered again.
           val type  = (json.asJsonObject?.has("postback") ?: false)
               .takeIf{postback -> postback}
               ?.let {PostbackRequest::class.java}
               ?: typeOfT
          return gson.fromJson(json,type)
       }
   }
