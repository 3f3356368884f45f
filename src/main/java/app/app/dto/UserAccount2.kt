package app.dto

/**
 * This is not a data class, so equality is by reference and there is no copy or componentN.
 */
class UserAccount2(
    val id: Long,
    val name: String,
    val configData: String,
    val email: String,
    val password: String
)
