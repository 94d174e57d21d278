package com.daldario.cloud.integration.messenger.translations

import android.content.Context
import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reads the bundled translations file from the application assets.
 *
 * @property context the context for the application in order to get the resources
 */
internal class TranslationsFileDataSource(val context: Context) : TranslationsDataSource {

    /**
     * The language is ignored here; this always returns the bundled default file, so it serves as
     * the last-resort source.
     */
    override suspend fun fetch(language: String): String {
        return readAssetsFile(context.assets, defaultFileName)
    }

    private fun readAssetsFile(assets: AssetManager, fileName: String): String {
        // The reader is closed by use even if reading throws; a missing asset makes open throw an
        // IOException.
        return BufferedReader(InputStreamReader(assets.open(fileName), Charsets.UTF_8)).use {
            it.readText()
        }
    }
    
    companion object {
        const val defaultFileName: String = "en_us.json"
    }
}
