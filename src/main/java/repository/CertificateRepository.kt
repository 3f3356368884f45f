package repository

import app.database.repo.TunnelAppsRepo
import app.data.TunnelAppsDao

/**
 * The tunnel-apps repository (TunnelAppsRepo over the DAO AppDatabase names getCertificateDao) that the
 * app keeps one of; the main screen's start-up builds it.
 */
object CertificateRepository {
    @JvmField
    var instance: TunnelAppsRepo? = null

    operator fun invoke(dao: TunnelAppsDao): TunnelAppsRepo = TunnelAppsRepo(dao)
}
