/*
 * A plain class, not a data class, so equality is by reference and no copy is generated.
 */
package app.dto

class UserAccount2(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val configData: String,
    @JvmField val email: String,
    @JvmField val password: String
)
