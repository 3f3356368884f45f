package app.vpn

// One entry of the Remote Config "api_config" list: the API URL for an app version ("all" for any).
data class ApiData(val version: String, val apiUrl: String)
