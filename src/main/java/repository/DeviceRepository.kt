package repository

import app.database.repo.TunnelAppsDto
import app.database.repo.TunnelAppsRepo
import kotlinx.coroutines.CoroutineScope

/**
 * The name LoadDeviceListCoroutine gives the tunnel-apps repository (TunnelAppsRepo over the
 * tunnel_apps DAO): its "devices" are the installed apps of the per-app tunnel list.
 */
typealias DeviceRepository = TunnelAppsRepo

/** Counts the rows of the tunnel_apps table. */
class CountTask(private val repo: DeviceRepository) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = repo.dao.count()
}

/**
 * Brings the stored rows in line with the apps installed now: a stored app whose package is no
 * longer among [apps] is deleted. Stored rows keep their selection; new apps are not added here.
 */
class SyncTask(
    private val apps: List<TunnelAppsDto>,
    private val repo: DeviceRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val installed = apps.map { it.packageName }.toSet()
        for (stored in repo.dao.getAll()) {
            if (stored.packageName !in installed) repo.dao.deleteById(stored.packageName)
        }
    }
}
