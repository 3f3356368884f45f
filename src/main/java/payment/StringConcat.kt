package payment

// Joins two strings (a URL and its query part).
object StringConcat {
    fun concat(first: String, second: String): String = first + second
}
