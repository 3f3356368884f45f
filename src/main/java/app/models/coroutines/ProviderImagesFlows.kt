package app.models.coroutines

import app.model.BaseApiResponse
import app.model.ProviderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.collectProviderImages
import ru.evsania.api_module.modules.collectProviderImagesLastUpdate

/** SubscribeProviders/GetLastUpdateDate as a flow of one response. */
fun ApiModule.getProviderImagesLastUpdate(): Flow<BaseApiResponse<String>> = flow { collectProviderImagesLastUpdate(this) }

/** SubscribeProviders/GetList as a flow of one response. */
fun ApiModule.getProviderImages(): Flow<BaseApiResponse<List<ProviderInfo>>> = flow { collectProviderImages(this) }
