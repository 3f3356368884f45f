/*
 * Performs a Yandex login in two chained flows. YandexJwtTokenJob emits a token, and
 * YandexAuthFlow decodes it into user info and calls the Yandex auth endpoint with the uid, email
 * and phone. Each response is then handed to ActivityAuth. Errors in the outer flow, including
 * those thrown while handling a token, go to YandexAuthErrorHandler. Errors from the auth request
 * or its response handling go to the nested handler. Both handlers log the error, clear the
 * loading flag and show the generic auth-error toast.
 */
package app.auth

import android.content.Context
import app.model.BaseApiResponse
import app.extensions.showToastResId
import app.logging.ErrorLogger
import app.subscription.findAppActivity
import app.utils.YandexJwtTokenJob
import app.utils2.DecodeUtils.getUserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.authWithYandex

class YandexAuthAction(
    private val apiModule: ApiModule,
    private val userToken: String,
    private val authModel: AuthModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        val yandexTokenJob: YandexJwtTokenJob = YandexJwtTokenJob(userToken, apiModule)
        val yandexTokenFlow = yandexTokenJob.defaultFlow()
        // onEach runs upstream of catch, so an exception thrown inside YandexAuthFlow for any
        // token, including "Cannot retrieve user info", ends the outer flow and reaches
        // YandexAuthErrorHandler.
        yandexTokenFlow.onEach { yandexToken: String ->
            val yandexAuthFlow = YandexAuthFlow(authModel, context, apiModule)
            yandexAuthFlow(yandexToken)
        }
            .catch { error: Throwable ->
                val errorHandler = YandexAuthErrorHandler(context, authModel)
                // The collector argument is passed along but never emits, so the outer flow simply
                // completes after the error is handled.
                errorHandler(this, error)
            }
            .collect()
    }

    class YandexAuthFlow(
        private val authModel: AuthModel,
        private val context: Context,
        private val apiModule: ApiModule
    ) {
        suspend operator fun invoke(
            yandexToken: String
        ) {
            // A blank token is handled here without throwing: loading is cleared and an error
            // toast is shown.
            if (yandexToken.isBlank()) {
                authModel.loading.value = false
                showToastResId(context, R.string.error_auth)
                return
            }
            val yandexInfo = getUserInfo(yandexToken, "")
            // Both conditions must hold; for example, a non-empty email with uid 0 goes to the
            // else branch and throws.
            if (yandexInfo.getEmail().isNotBlank() && yandexInfo.getUid() > 0) {
                val phone = yandexInfo.getPhone().getNumber()
                val email = yandexInfo.getEmail()
                val uid = yandexInfo.getUid().toString()
                // The uid is sent as its decimal string, so uid 12345 becomes "12345".
                val yandexAuthFlow = apiModule.authWithYandex(uid, email, phone)
                yandexAuthFlow
                    .onEach { response: BaseApiResponse<*> ->
                        val resultCollector =
                            YandexAuthResultCollector(context, email, phone)
                        // The collector is built per response and called directly; it receives the
                        // email as label and the phone number as token.
                        resultCollector.emit(response)
                    }
                    .catch { error: Throwable ->
                        val nestedErrorHandler =
                            YandexAuthNestedErrorHandler(context, authModel)
                        // Because this catch sits inside the outer onEach, errors from the auth
                        // request are handled here and do not reach the outer handler.
                        nestedErrorHandler(this, error)
                    }
                    .collect()
            } else {
                throw IllegalArgumentException("Cannot retrieve user info")
            }
        }

        /**
         * Forwards each response to ActivityAuth with the value 3 plus the two strings it was
         * given; if the context does not resolve to ActivityAuth, nothing happens.
         */
        class YandexAuthResultCollector(
            private val context: Context,
            private val label: String,
            private val token: String
        ) : FlowCollector<BaseApiResponse<*>> {

            override suspend fun emit(value: BaseApiResponse<*>) {
                val activity: ActivityAuth? = context.findAppActivity() as? ActivityAuth
                activity?.handleAuthResultDefaults(value, 3, label, token)
            }
        }

        class YandexAuthNestedErrorHandler(
            private val context: Context,
            private val authModel: AuthModel
        ) {
            suspend operator fun invoke(
                collector: FlowCollector<BaseApiResponse<String>>,
                error: Throwable
            ) {
                // Handles errors from the auth request flow: it logs the error, clears loading and
                // shows the auth-error toast, after which the inner flow completes normally.
                ErrorLogger.log(error, true)
                ErrorLogger.log(error, true)
                authModel.loading.value = false
                showToastResId(context, R.string.error_auth)
            }
        }
    }

    class YandexAuthErrorHandler(
        private val context: Context,
        private val authModel: AuthModel
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<String>,
            error: Throwable
        ) {
            // Handles errors from the token flow or from YandexAuthFlow, with the same steps as
            // the nested handler: it logs, clears loading and shows the toast.
            ErrorLogger.log(error, true)
            ErrorLogger.log(error, true)
            authModel.loading.value = false
            showToastResId(context, R.string.error_auth)
        }
    }
}
