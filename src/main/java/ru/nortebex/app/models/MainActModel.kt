package ru.nortebex.app.models

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import app.models.coroutines.BaseViewModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import app.utils.SettingUtils
import app.utils.WorkScheduler

class MainActModel(
    internal val apiModule: ApiModule,
    private val session: SettingUtils,
    val prefs: WorkScheduler,
    private val repository: StorageUtils,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Seeded from the stored auth state when the model is created.
     */
    internal val cachedFlag = MutableLiveData(session.readSettings().hasAuth())

    /**
     * Starts false for every new model instance.
     */
    internal var isRefreshing: Boolean = false
    
}
