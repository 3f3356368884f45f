/*
 * Generic envelope for server replies: Gson fills status, code, data and message, and the getters
 * give absent fields defaults, such as code 400.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BaseApiResponse<out T>(
    @SerializedName("status")
    private val _status: String? = null,

    @SerializedName("code")
    private val _code: Long? = null,

    @SerializedName("data")
    private val result: T? = null,

    @SerializedName("message")
    private val _message: String? = null
) {
    constructor(code: Int) : this(null, code.toLong(), null, null)

    companion object {
        // Rebuilds a response with a String result and keeps the other three fields.
        fun withResult(d: BaseApiResponse<*>, result: String?) = BaseApiResponse(d._status, d._code, result, d._message)
    }
    
    fun getCode(): Long = _code ?: 400L
    
    fun getData(): T? = result

    /**
     * Any status other than "Ok", in any letter case, counts as failure, and so does a missing
     * status.
     */
    fun isSuccess() = (_status ?: "Err").equals("Ok", ignoreCase = true)

    fun <D> withData(data: D?) = BaseApiResponse(_status, _code, data, _message)

    // The property forms Kotlin callers read (response.data, .code, .isSuccess, .message).
    val data: T? @JvmName("data") get() = result
    val code: Long @JvmName("code") get() = getCode()
    val isSuccess: Boolean @JvmName("isSuccessful") get() = isSuccess()
    val message: String? @JvmName("message") get() = _message
}
