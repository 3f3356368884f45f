/*
 * Chooses an API base URL and returns what the module's fetchByPhone makes of it. In dev mode, the
 * is_dev resource flag picks the dev or prod URL from string resources. Otherwise it reads the
 * remote config and tries first the entry that matches the current host with its environment
 * suffixes removed, then the "all" entry. It keeps an entry only if a reachability check passes,
 * and if neither passes it falls back to the resource URLs.
 */
package ru.evsania.api_module.modules

import app.config.HostNames
import app.logging.ErrorLogger
import app.utils.HostReachabilityJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

suspend fun provideApiUrl(module: ApiModule): String {
    if (module.isDev) {
        val manualApiUrl = ""
        var res = ""
        val ctx = module.contextRef.get()
        // Without a live context, res stays empty and fetchByPhone receives an empty string.
        if (ctx != null) {
            var prodUrl = ""
            if (prodUrl.isBlank()) {
                prodUrl = ctx.getString(R.string.api_prod_url)
            }
            val isDevUrl = ctx.resources.getBoolean(R.bool.is_dev)
            if (isDevUrl) {
                var devUrl = manualApiUrl
                if (devUrl.isBlank()) {
                    devUrl = ctx.getString(R.string.api_dev_url)
                }
                res = devUrl
            } else {
                res = prodUrl
            }
        }
        return module.fetchByPhone(res)
    }
    try {
        val apiLoad = module.apiConfig.readConfig()
        if (apiLoad.isNotEmpty()) {
            // Example: host name-dev becomes name, so the dev, support, ya and tech hosts share
            // the config entry of their base host.
            var microUrl = HostNames.host
                .replace("-dev", "")
                .replace("-support", "")
                .replace("-ya", "")
                .replace("-tech", "")

            // Пытаемся оригинал
            var cfg = apiLoad.find { it.version == microUrl }
            if (cfg != null) {
                val url = cfg.apiUrl
                val checker = withContext(Dispatchers.IO) {
                    HostReachabilityJob(this, url).run()
                }
                if (checker) {
                    return module.fetchByPhone(url)
                }
            }
            // Пытаемся общий вариант "all"
            cfg =
                apiLoad.find { it.version == "all" }
            if (cfg != null) {
                val url = cfg.apiUrl
                val checker = withContext(Dispatchers.IO) {
                    HostReachabilityJob(this, url).run()
                }
                if (checker) return module.fetchByPhone(url)
            }
        }
    } catch (e: Exception) {
        // Any exception from reading the config or checking reachability is logged, and the
        // resource fallback below is used.
        ErrorLogger.log(e, true)
    }
    var mtUrl = ""
    val context = module.contextRef.get()
    val res = if (context != null) {
        var prodUrl = mtUrl
        if (prodUrl.isBlank()) {
            prodUrl = context.getString(R.string.api_prod_url)
        }
        val isDevUrl = context.resources.getBoolean(R.bool.is_dev)
        if (isDevUrl) {
            mtUrl = ""
            if (mtUrl.isBlank()) {
                mtUrl = context.getString(R.string.api_dev_url)
            }
            mtUrl
        } else {
            prodUrl
        }
    } else ""

    // As in the dev branch, a missing context passes an empty string.
    return module.fetchByPhone(res)
}
