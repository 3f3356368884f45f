package utils

// Joins the API base (ending with "/") and an endpoint path.
object ApiUrls {
    fun build(base: String, path: String): String = base + path
}
