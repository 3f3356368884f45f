/*
 * Builds a body such as {"id": 5, "deviceID": "abc"} from its fields.
 */
package app.model

data class ExitFromDevice(
    val id: Int,
    val deviceId: String
) {
    fun toJson(): String {
        return "{ \"id\": $id, \"deviceID\": \"$deviceId\"}"
    }
}
