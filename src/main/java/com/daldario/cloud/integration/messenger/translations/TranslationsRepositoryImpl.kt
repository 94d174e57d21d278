/*
 * Tries the remote source for the requested language, then once for the fallback, then the bundled
 * file, and parses whichever text arrives.
 */
package com.daldario.cloud.integration.messenger.translations

internal class TranslationsRepositoryImpl(
    private val remoteDataSource: TranslationsDataSource = TranslationsRemoteDataSource(),
    private val fileDataSource: TranslationsDataSource,
    private val parser: TranslationsParser = TranslationsParser()
) : TranslationsRepository {
    
    override suspend fun load(
        language: String,
        fallbackLanguage: String?
    ): TranslationsRepository.TranslationsResponse {
        val data = try {
            remoteDataSource.fetch(language)
        } catch (_: Exception) {
            if (!fallbackLanguage.isNullOrBlank() && fallbackLanguage != language) {
                // A null fallback stops recursion after one retry, so if "de" fails, "en-us" is
                // tried once.
                return load(fallbackLanguage, null)
            } else {
                fileDataSource.fetch("en_us.json")
            }
        }
        
        return parser.parse(data)
        
    }
}
