/*
 * Creates the shared CertificateRepository from the database's certificate DAO. It then enqueues
 * WorkShowNotification to run every 20 minutes under one unique name, which also serves as the
 * work's tag.
 */
package ru.nortebex.app.activities

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import repository.CertificateRepository
import ru.evsania.api_module.works.stock.WorkShowNotification
import ru.evsania.database_module.AppDatabase

class ScheduleNotificationWorkJob(private val main: ActivityMain) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = AppDatabase.getInstance(main).getCertificateDao()
        // Each call replaces the shared instance with a new repository over the same DAO.
        CertificateRepository.instance = CertificateRepository(dao)
        val utils = main.getWorkUtils()
        val work = PeriodicWorkRequestBuilder<WorkShowNotification>(20, TimeUnit.MINUTES)
            .addTag("work_periodic_notifications")
            .build()
        // A unique enqueue keeps the existing periodic request with this name on later calls.
        utils.getWorkManager().enqueueUniquePeriodicWork(
            "work_periodic_notifications",
            ExistingPeriodicWorkPolicy.KEEP,
            work
        )
    }
}
