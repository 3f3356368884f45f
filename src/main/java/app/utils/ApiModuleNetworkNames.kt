package app.utils

import ru.evsania.api_module.modules.ApiModule

/** ApiModule's network check under the name CheckNetworkCapabilitiesContinuation calls. */
internal suspend fun ApiModule.checkNetworkCapabilities() = checkNetwork()
