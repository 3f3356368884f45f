package app.net

// Joins the API base (ending with "/") and an endpoint path.
object UrlBuilder {
    fun buildUrl(base: String, path: String): String = base + path
}
