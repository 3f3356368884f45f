package app.utils

// Joins the API base (ending with "/") and an endpoint path.
object UrlHelper {
    fun buildUrl(base: String, path: String): String = base + path
}
