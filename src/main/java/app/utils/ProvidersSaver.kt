/*
 * Persists providers in two steps: the full list goes to providersInfoDir as JSON, then each
 * provider's base64 icon goes to its own PNG in providersDir. A JSON failure is logged and does
 * not stop the icon writes. A bad icon is skipped without affecting the others.
 */
package app.utils

import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ProviderInfo
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils

suspend fun saveProviders(providers: List<ProviderInfo>, storageUtils: StorageUtils) = withContext(Dispatchers.IO) {
    // An empty list returns early and leaves any previously saved JSON and icons untouched.
    if (providers.isEmpty()) return@withContext

    // Only providers with a non-blank icon get image files. The JSON below still includes every
    // provider.
    val validatedProviders = providers.filter { !it.imgIcon.isBlank() }
    val hasSavedPath = storageUtils.providersDir.exists()

    val savedFilesDir = storageUtils.providersDir

    if(!hasSavedPath)
        // mkdir creates only the last directory level. If that fails, the existence check below
        // ends the save.
        savedFilesDir.mkdir()

    if(!savedFilesDir.exists()) return@withContext

    try {
        val providerInfoType = object : TypeToken<List<ProviderInfo>>() {}.type

        val providersInfoJson = GsonBuilder().create().toJson(providers, providerInfoType)
        val providersInfoFile = storageUtils.providersInfoDir

        providersInfoFile.writeText(providersInfoJson)
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }

    validatedProviders.forEach { info ->
        val decodedImage = info.imgIcon
        if(decodedImage.isBlank()) return@forEach

        val index = info.id

        try {
            // Invalid base64 throws here. The exception is logged and the loop moves on to the
            // next provider.
            val decodedBytes = Base64.decode(decodedImage, Base64.DEFAULT)
            val file = File(storageUtils.providersDir, "provider_${index}.png")

            withContext(Dispatchers.IO) {
                // Write errors are captured by runCatching and not logged, and any existing icon
                // for this id is overwritten.
                kotlin.runCatching {
                    file.writeBytes(decodedBytes)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, true)
        }
    }
}
