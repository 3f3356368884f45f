package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import app.database.repo.AnonServersRepoWrapper
import app.database.repo.AuthServersRepoWrapper
import app.database.repo.ChatRepoAccess
import app.database.repo.FaqRepoAccess
import app.database.repo.LastUsedRepo
import app.database.repo.PaymentRepoWrapper
import app.database.repo.RepoWrapper
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.database.repo.UserServersRepo
import app.utils.SettingUtils
import app.utils.WorkScheduler
import app.utils2.MetricsReporter
import javax.inject.Provider
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.utils.ApiConfigFactory
import ru.evsania.api_module.utils.FileUtilsFactory
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.AuthModel
import ru.nortebex.app.models.ChatModel
import ru.nortebex.app.models.FaqModels
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.MyServerModel
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.PromoCodeModel
import ru.nortebex.app.models.RemoteConfigModel
import ru.nortebex.app.models.ServersModel
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.models.SubscriptionTypesModel

/**
 * The providers of the twelve Hilt ViewModels that ViewModelComponent names (the @HiltViewModelMap
 * that ViewModelScopedComponent hands to Hilt's factory), each built on the app's ApiModule, settings
 * and Room repositories.
 */
internal object HiltViewModels {
    @JvmStatic
    fun map(context: Context): Map<Class<*>, Provider<ViewModel>> {
        val db by lazy { AppDatabase.getDatabase(context) }
        fun api() = ApiModule(context)
        fun settings() = SettingUtils(context)
        return mapOf(
            AuthModel::class.java to Provider { AuthModel(api()) },
            ChatModel::class.java to Provider { ChatModel(api(), StorageUtils(context), ChatRepoAccess(db.getRouteDao()), settings(), FaqRepoAccess(db.getSettingsDao())) },
            FaqModels::class.java to Provider { FaqModels(FaqRepoAccess(db.getSettingsDao()), api(), settings()) },
            MainActModel::class.java to Provider { MainActModel(api(), settings(), WorkScheduler(context), StorageUtils(context), MetricsReporter) },
            MyServerModel::class.java to Provider { MyServerModel(api(), UserServersRepo(db.getSessionDao()), settings()) },
            NotificationsModel::class.java to Provider { NotificationsModel(RepoWrapper(db.getCacheDao()), api(), settings()) },
            PaymentModel::class.java to Provider { PaymentModel(api(), PaymentRepoWrapper(db.getNotificationDao()), settings(), WorkScheduler(context)) },
            PromoCodeModel::class.java to Provider { PromoCodeModel(api()) },
            RemoteConfigModel::class.java to Provider { RemoteConfigModel(FileUtilsFactory.getInstance(context), ApiConfigFactory.getInstance(context)) },
            ServersModel::class.java to Provider {
                ServersModel(AnonServersRepoWrapper(db.getServerDao()), api(), settings(), AuthServersRepoWrapper(db.getAccountDao()), LastUsedRepo(db.getLogDao()))
            },
            SubscriptionModel::class.java to Provider {
                SubscriptionModel(api(), SubscriptionRepoAccess(db.getStockDao()), settings(), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
            },
            SubscriptionTypesModel::class.java to Provider { SubscriptionTypesModel(api(), TypesInfoRepoAccess(db.getUserDao()), settings()) },
        )
    }
}
