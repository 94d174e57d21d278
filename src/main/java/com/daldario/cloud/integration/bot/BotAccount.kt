/*
 * Describes a bot account by API key, account name, knowledge base, domain and contexts, and
 * builds its HTTPS base URI and request headers from them. Entity lists live in a lazily created
 * AccountEntities, reached through getter and setter pairs. Setting a user id also writes the
 * Cookie header into httpHeaders, so the id has to be set before those headers are read.
 */
package com.daldario.cloud.integration.bot

import com.google.gson.annotations.SerializedName
import android.net.Uri
import com.daldario.cloud.integration.core.Account
import com.daldario.cloud.integration.core.AccountInfo

open class BotAccount : Account {

    companion object {
        const val InitializationEntities = "entities"
        const val MissingEntities = "supportEntities"
    }

    // Entities type: either MissingEntities or InitializationEntities.
    // Corresponding values defined above.
    @Retention(AnnotationRetention.SOURCE)
    annotation class EntitiesType

    /**
     * Created on first access; all entity getters and setters share this one holder.
     */
    internal val accountEntities: AccountEntities by lazy { AccountEntities() }

    private var baseUri: Uri? = null

    var host: String? = null
    var account: String? = null

    /**
     * Gson maps this field to the JSON name kb.
     */
    @SerializedName("kb")
    var knowledgeBase: String? = null
    var domain: String? = null
    var contexts: Map<String, String>? = null

    private var referrer: String? = null

    private var userId: String? = null

    @JvmOverloads
    constructor(apiKey: String, account: String? = null, knowledgeBase: String? = null, domain: String? = null, contexts: Map<String, String>? = null) : super(apiKey) {
        this.account = account
        this.knowledgeBase = knowledgeBase
        this.domain = domain
        this.contexts = contexts
    }

    constructor(accountInfo: AccountInfo) : super(accountInfo)

    /**
     * Extra request headers; setUserId stores the Cookie entry here.
     */
    val httpHeaders = mutableMapOf<String, String>()

    private fun getBaseUriBuilder(): Uri.Builder {
        var builder = Uri.Builder()
        builder.scheme("https")

        // Without an account the builder has only the https scheme and no authority.
        if (account != null) {
            val host = this.host
            if (host != null) {
                // A custom host replaces that scheme with whatever it parses to, e.g. host H and
                // account acme give H/~acme.
                builder = Uri.parse(host).buildUpon().apply {
                    appendEncodedPath("~$account")
                }
            } else {
                builder.run {
                    // A null or blank domain makes the account the subdomain with no path;
                    // otherwise the domain is the subdomain and ~account the path.
                    if (domain == null || domain?.isBlank() == true) {
                        authority("$account.nanorep.co")
                    } else {
                        authority("${domain}.nanorep.com")
                        appendEncodedPath("~$account")
                    }
                }
            }
        }
        return builder
    }

    fun getBaseUri(): Uri.Builder {
        return getBaseUriBuilder()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is BotAccount) {
            // A null account here never matches, not even another null; a String is compared with
            // the API key alone.
            apiKey == other.apiKey && account?.equals(other.account) ?: false
        } else if(other is String) {
            apiKey == other
        } else false
    }

    fun getEntities(): Array<String>? = accountEntities.missingEntities

    fun setEntities(value: Array<String>?) { accountEntities.missingEntities = value }

    fun getInitializationEntities(): Map<String, String>? = accountEntities.initializationEntities

    fun setInitializationEntities(value: Map<String, String>?) { accountEntities.initializationEntities = value }

    /**
     * Same form as entities, e.g. {lang=en} gives lang:en, or null when unset.
     */
    fun getContext(): String? = contexts?.map {
        "${it.key}:${it.value}"
    }?.joinToString(",")

    private var mDebug = false

    fun getReferrer(): String = "app/com.daldario.cloud.integration/Android/180/" + (referrer ?: "mobile")

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    fun getUserId() = userId

    // A null value leaves the current user id and cookie header unchanged
    fun setUserId(value: String?) {
        value?.let {
            userId = it
            httpHeaders.put("Cookie", formatUserToken(it))
        }
    }

    /**
     * Token abc gives bc.visitor_token=abc; u=abc.
     */
    private fun formatUserToken(token: String?): String = "bc.visitor_token=$token; u=$token"

    override fun toString(): String {
        return "Bot-$account (KB-$knowledgeBase)"
    }

    fun userId(userId: String) { setUserId(userId) }
}
