package domain

import app.vpn.ApiData

// The API URL list from Remote Config, kept by ApiConfigFactory.
interface ConfigSource {
    suspend fun writeConfig(data: String)

    suspend fun readConfig(): List<ApiData>
}
