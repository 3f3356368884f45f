package strings

// Joins the API base (ending with "/") and an endpoint path.
object UrlJoiner {
    fun join(base: String, path: String): String = base + path
}
