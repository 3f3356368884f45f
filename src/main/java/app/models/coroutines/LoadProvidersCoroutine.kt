package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MainActModel
import app.logging.ErrorLogger

internal object LoadProvidersCoroutine {

    /**
     * Errors from either flow are logged, not rethrown, so load does not fail from them.
     */
    suspend fun load(model: MainActModel) {
        val modelApi = model.apiModule
        val createDefaultFlow = modelApi.getProviderImagesLastUpdate()
        createDefaultFlow.onEach {
            // Unsuccessful results are skipped without touching settings.
            if (!it.isSuccess()) return@onEach

            // A missing date becomes empty, which skips the download only when the directory is
            // present.
            val updatedImagesAt = it.data ?: ""

            val session = model.session
            val repository = model.repository
            // A failed existence check is logged and counts as a missing directory.
            val dirExists = try {
                repository.providersInfoDir.exists()
            } catch (e: Exception) {
                ErrorLogger.catchError(e, true)
                false
            }
            // The date check runs only when the directory exists; a missing directory always
            // leads to a download.
            if (dirExists) {
                if (updatedImagesAt.isBlank()) return@onEach
                // дата обновления не изменилась
                if (updatedImagesAt == session.readSettings().lastModifyProviderImages) return@onEach
            }
            // сохраняем дату в настройки
            session.applySettings {
                // Saved before the download starts, so a failed download still records this date.
                lastModifyProviderImages = updatedImagesAt
            }

            model.apiModule
                .getProviderImages()
                .onEach {
                    // A null list is saved as empty.
                    val providers = it.data ?: listOf()
                    // save in storage
                    val repository = model.repository
                    withContext(Dispatchers.IO) {
                        app.utils.saveProviders(providers, repository)
                    }
                }
                .catch { ErrorLogger.catchError(it, true) }
                .collect()
        }
            .catch { ErrorLogger.catchError(it, true) }
            .collect()
    }
}
