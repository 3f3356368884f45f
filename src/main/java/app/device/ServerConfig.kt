package app.device

/**
 * The Connection tab's server settings under the names PageServers uses: serversLimit is the count
 * of recommended servers that RemoteConfigLoader stores in RetrySettings.retryCount.
 */
object ServerConfig {
    var serversLimit: Int
        get() = RetrySettings.retryCount
        set(value) {
            RetrySettings.retryCount = value
        }
}
