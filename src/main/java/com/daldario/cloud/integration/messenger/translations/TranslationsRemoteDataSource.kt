/*
 * Downloads one language's translations JSON with a GET request through DataManager. fetch turns
 * DataManager's callback into a suspending call that returns the body text or throws an
 * ErrorException wrapping the NRError.
 */
package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * TranslationsRemoteDataSource is responsible for fetching translations remotely.
 *
 * @property dataManager The data manager used for fetching data over the network.
 * @property baseUrl The base URL for the remote translations repository.
 */
internal class TranslationsRemoteDataSource(
    private val dataManager: DataManager = DataManager(),
    private val baseUrl: String = "https://translations.example/mobileMessengerTranslations/v5/"
) : TranslationsDataSource {
    
    /**
     * The caller stays suspended until one of the listener's callbacks resumes it, and the
     * continuation may be resumed only once.
     */
    override suspend fun fetch(language: String): String = suspendCoroutine { continuation ->
        val url = "$baseUrl$language.json"
        // For language "de" the request targets baseUrl followed by "de.json", and the language is
        // inserted unescaped.
        val httpRequest = HttpRequest(url = url).apply { method = "GET" }
        
        dataManager.fetchData(httpRequest, object : OnDataResponse.Defaults<String>() {
            override fun onResponse(response: Response<String>) {
                val data = response.data
                if (data != null) {
                    continuation.resume(data)
                } else {
                    // A response without a body counts as a failure, using an empty NRError when
                    // none is given.
                    onError(response.error ?: NRError())
                }
            }
            
            override fun onError(error: NRError) {
                // Copies the error's code, reason and description into a fresh NRError before
                // wrapping it.
                continuation.resumeWithException(
                    ErrorException(NRError(error.errorCode, error.reason, error.description))
                )
            }
            
        })
    }
}
