/*
 * Reloads the device list. Both counters receive -1 first, and the stored count is read on IO.
 * Devices are then fetched and synced into the repository, and the fetched size and the final
 * stored count are published.
 */
package ru.nortebex.app.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.CountTask
import repository.DeviceRepository
import repository.SyncTask
import ru.evsania.database_module.AppDatabase
import state.DeviceCounters
import utils.FetchDevicesTask

class LoadDeviceListCoroutine(private val main: ActivityMain) {
    suspend operator fun invoke() {
        DeviceCounters.storedCount.i(-1)
        DeviceCounters.fetchedCount.i(-1)
        val repo = DeviceRepository(AppDatabase.getInstance(main).getCertificateDao())
        val newCount = withContext(Dispatchers.IO, CountTask(repo))
        DeviceCounters.storedCount.i(newCount)
        // Rows are read before the sync, so the isEmpty check below reflects the database as it
        // was before this call; only in that case are the fetched devices also inserted.
        val items = repo.dao.getAll()
        val utils = main.deviceUtils
        val fetched = withContext(Dispatchers.IO, FetchDevicesTask(main, utils))
        val certs = fetched.map { it.toEntity() }
        withContext(Dispatchers.IO, SyncTask(certs, repo))
        DeviceCounters.fetchedCount.i(fetched.size)
        if (items.isEmpty()) {
            val certsToInsert = fetched.map { it.toEntity() }
            repo.insertAll(certsToInsert)
        }
        val finalCount = withContext(Dispatchers.IO, CountTask(repo))
        DeviceCounters.storedCount.i(finalCount)
    }
}
