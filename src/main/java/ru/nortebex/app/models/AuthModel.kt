package ru.nortebex.app.models

import ru.evsania.api_module.modules.ApiModule
import app.models.coroutines.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.BaseApiResponse
import app.models.coroutines.ConfirmPhoneCodeCoroutine
import app.models.coroutines.RequestPhoneCodeJob
import app.models.coroutines.confirmAddPhone
import app.models.coroutines.ConfirmAddEmailLoader
import app.models.coroutines.ConfirmEmailCodeCoroutine
import app.models.coroutines.loginEmailBySupport
import app.models.coroutines.loginPhoneSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AuthModel(
    val apiModule: ApiModule,
) : BaseViewModel(){

    /**
     * Public mutable fields with no validation; callers set and read them directly.
     */
    var token: String = ""
    var login: String = ""
    var password: String = ""

    // The phone and the email the code was last sent to; the code screens read them back.
    var phone: String = ""
    var email: String = ""

    // The country code the phone screen picked, without its plus
    var countryCode: String = ""

    // The screens and AuthNavHost's loading overlay read loading under this name
    val isLoading: MutableLiveData<Boolean> get() = loading

    // The auth coroutines call BaseViewModel's collectors with the flow as first argument
    @JvmName("collectFlowWithResult")
    suspend fun <T> collectWithResult(flow: Flow<BaseApiResponse<T>>, onResult: (BaseApiResponse<T>) -> Unit) =
        flow.collectWithResult(onResult)

    @JvmName("collectFlowWithLoading")
    suspend fun <T> collectWithLoading(flow: Flow<BaseApiResponse<T>>, onResult: (Boolean) -> Unit) =
        flow.collectWithLoading(onResult)

    suspend fun <T> collectResponse(flow: Flow<BaseApiResponse<T>>, onResult: (BaseApiResponse<T>) -> Unit) =
        flow.collectWithResult(onResult)

    // The email sign-in's handler takes the answer with a nullable data string
    suspend fun login(flow: Flow<BaseApiResponse<String>>, resultHandler: (BaseApiResponse<String?>) -> Unit) =
        @Suppress("UNCHECKED_CAST")
        flow.collectWithResult { resultHandler(it as BaseApiResponse<String?>) }

    /**
     * Sends a sign-in code to the phone; onResult gets null when it was sent, else the error text.
     */
    fun sendCode(phone: String, onResult: (String?) -> Unit) {
        this.phone = phone
        loading.value = true
        viewModelScope.launch {
            RequestPhoneCodeJob(this@AuthModel, phone) { sent -> onResult(errorText(sent)) }.run()
        }
    }

    /**
     * Sends a code to the phone being added to the signed-in profile.
     */
    fun sendBindCode(phone: String, onResult: (String?) -> Unit) {
        this.phone = phone
        loading.value = true
        viewModelScope.launch {
            collectWithLoading(apiModule.requestAddPhone(phone)) { sent -> onResult(errorText(sent)) }
        }
    }

    fun confirmPhoneCode(phone: String, code: String, onResult: (BaseApiResponse<String>) -> Unit) {
        viewModelScope.launch { ConfirmPhoneCodeCoroutine(this@AuthModel, phone, code, onResult) }
    }

    fun confirmAddPhoneCode(code: String, onResult: (BaseApiResponse<String>) -> Unit) {
        viewModelScope.launch { confirmAddPhone(code, onResult) }
    }

    /**
     * Sends a sign-in code to the email; the code screen reads the address from login.
     */
    fun requestStartCode(email: String, onResult: (String?) -> Unit) {
        login = email
        viewModelScope.launch {
            collectWithLoading(apiModule.requestEmailCode(email)) { sent -> onResult(errorText(sent)) }
        }
    }

    /**
     * Sends a code to the email being added to the signed-in profile.
     */
    fun requestCode(email: String, onResult: (String?) -> Unit) {
        login = email
        viewModelScope.launch {
            collectWithLoading(apiModule.requestAddEmail(email)) { sent -> onResult(errorText(sent)) }
        }
    }

    fun authByEmail(email: String, code: String, onResult: (BaseApiResponse<String?>) -> Unit) {
        viewModelScope.launch { ConfirmEmailCodeCoroutine(this@AuthModel, email, code, onResult).run() }
    }

    fun authByCode(code: String, onResult: (BaseApiResponse<String>) -> Unit) {
        viewModelScope.launch { ConfirmAddEmailLoader(this@AuthModel, code, onResult).load() }
    }

    /**
     * Staff sign-in with an email and the support login and password.
     */
    fun authorize(email: String, login: String, password: String, onResult: (BaseApiResponse<String>) -> Unit) {
        viewModelScope.launch { loginEmailBySupport(this@AuthModel, email, login, password, onResult) }
    }

    /**
     * Staff sign-in with a phone and the support login and password.
     */
    fun loginWithPhone(phone: String, login: String, password: String, onResult: (BaseApiResponse<String>) -> Unit) {
        viewModelScope.launch { loginPhoneSupport(phone, login, password, onResult) }
    }

    private fun errorText(sent: Boolean): String? = if (sent) null else "Ошибка"
}
