package strings

// Joins the API base (ending with "/") and an endpoint path.
object StringConcat {
    fun concat(base: String, path: String): String = base + path
}
