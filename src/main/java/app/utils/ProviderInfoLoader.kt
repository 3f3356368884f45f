/*
 * Loads the stored JSON list of providers and returns the entry whose id matches. It never returns
 * null: a blank file, an absent id, or any failure gives a ProviderInfo built from only the id.
 */
package app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ProviderInfo
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.utils.EncryptedFileUtils

suspend fun getProviderInfo(storageUtils: StorageUtils, providerId: Int): ProviderInfo = withContext(Dispatchers.IO) {
    var providerInfo: ProviderInfo
    try {
        // Reads the whole text at providersInfoDir, which saveProviders uses as the JSON file
        // path.
        val infoString = EncryptedFileUtils.readFileText(
            storageUtils.providersInfoDir
        )

        providerInfo = if(!infoString.isBlank()) {
            val listType = object : TypeToken<List<ProviderInfo>>() {}.type
            val providersListInfo = Gson().fromJson<List<ProviderInfo>>(infoString, listType)

            // The first entry with a matching id wins. Duplicate ids after it are ignored.
            providersListInfo.firstOrNull { it.id == providerId } ?: ProviderInfo(providerId)
        } else ProviderInfo(providerId)
    } catch (e: Exception) {
        // Parse or read errors are logged and then fall back to the default instead of
        // propagating.
        ErrorLogger.logError(e, true)
        providerInfo = ProviderInfo(providerId)
    }

    return@withContext providerInfo
}
