/*
 * Keeps a list of ApiData as JSON in the file config_uris under the app's files directory, along
 * with an in-memory copy of that list. writeConfig parses the incoming text and serializes it
 * again. It then writes the result through EncryptedFileUtils and only afterwards records the list
 * and the file's modification time. readConfig asks getLastData for the copy and reads and parses
 * the file only when the copy is empty or the timestamp no longer matches. File work runs on
 * Dispatchers.IO, failures are logged through ErrorLogger instead of thrown, and the companion
 * hands out one shared instance.
 */
package ru.evsania.api_module.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.ConfigSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.vpn.ApiData

class ApiConfigFactory(context: Context) : ConfigSource {
    private val configFile = File(context.filesDir, "config_uris")
    private val gson = Gson()
    /**
     * Only writeConfig sets this; getLastData compares it with the file's current timestamp to
     * decide whether the cached list is still valid.
     */
    private var lastModified: Long = 0
    private var config: List<ApiData> = ArrayList()

    override suspend fun writeConfig(data: String) {
        // Blank input returns early, so an empty payload never clears the stored or cached list.
        if (data.isBlank()) return
        withContext(Dispatchers.IO) {
            try {
                // Parsing before writing means malformed JSON throws here and is logged by the
                // outer catch, leaving file and cache untouched.
                val config: List<ApiData> = gson.fromJson(data, object : TypeToken<List<ApiData>>() {}.type)
                withContext(Dispatchers.IO) {
                    val json: String
                    json = try {
                        gson.toJson(config, object : TypeToken<List<ApiData>>() {}.type)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                        return@withContext
                    }
                    val file: File = configFile
                    try {
                        EncryptedFileUtils.writeFileText(file, json)
                        // Cache and timestamp change only after the write succeeds; if it throws,
                        // the previous list stays in memory.
                        lastModified = file.lastModified()
                        this@ApiConfigFactory.config = config
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }
    }

    override suspend fun readConfig(): List<ApiData> = withContext(Dispatchers.IO) {
        try {
            var config: List<ApiData> = getLastData()
            if (config.isNotEmpty()) return@withContext config
            val contentString: String = EncryptedFileUtils.readFileText(configFile)
            if (contentString.isBlank()) return@withContext emptyList()
            config = gson.fromJson(contentString, object : TypeToken<List<ApiData?>>() {}.type)
            this@ApiConfigFactory.config = config
            return@withContext config
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            return@withContext emptyList()
        }
    }

    // cached config, valid only while the file has not been modified since the last write
    private suspend fun getLastData(): List<ApiData> = withContext(Dispatchers.IO) {
        try {
            // File.lastModified returns 0 for a missing file, so the cached list is used only
            // while it is non-empty and the file's timestamp equals the one recorded at the last
            // successful write.
            if (config.isNotEmpty() && lastModified == configFile.lastModified()) return@withContext config
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        emptyList()
    }

    companion object {
        @Volatile
        private var instance: ConfigSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ConfigSource {
            return instance ?: ApiConfigFactory(context).also { instance = it }
        }

        /** getInstance under the name PageServers' preview calls (FileUtilsFactory has both). */
        @JvmStatic
        fun create(context: Context): ConfigSource = getInstance(context)
    }
}
