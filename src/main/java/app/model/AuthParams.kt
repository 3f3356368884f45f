/*
 * Renders uid under the key token, alongside email and phone, as JSON text.
 */
package app.model

data class AuthParams(
    val uid: String,
    val email: String,
    val phone: String
) {
    fun toJson(): String {
        return "{ \"token\": \"$uid\", \"email\": \"$email\", \"phone\": \"$phone\"}"
    }
}
