package app.urls

// Joins the API base (ending with "/") and an endpoint path.
object UrlBuilder {
    fun build(base: String, path: String): String = base + path
}
