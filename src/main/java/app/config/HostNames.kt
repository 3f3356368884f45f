package app.config

// The build's version name (AndroidManifest versionName), matched against the "api_config" versions.
object HostNames {
    const val host = "2.0.13"
}
