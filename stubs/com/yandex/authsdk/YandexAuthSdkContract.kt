// Stand-in for the Yandex auth SDK 3.x API that the app's code uses (only 2.1.0 is served, and it
// has none of these): YandexAuthSdkContract, YandexAuthLoginOptions, YandexAuthResult and the
// one-argument YandexAuthOptions. The token and exception types are 2.1.0's.
// No Yandex app or browser sign-in exists here, so the user's choice comes from the system property
// yandex.auth.token: a token value signs in with it, "fail" fails, anything else (or nothing) is a
// user who cancelled. The answer is given at once, without opening a screen.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

fun YandexAuthOptions(context: Context): YandexAuthOptions = YandexAuthOptions(context, false)

class YandexAuthLoginOptions

sealed class YandexAuthResult {
    class Success(val token: YandexAuthToken) : YandexAuthResult()
    class Failure(val exception: YandexAuthException) : YandexAuthResult()
    object Cancelled : YandexAuthResult()
}

class YandexAuthSdkContract(val options: YandexAuthOptions) : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun getSynchronousResult(context: Context, input: YandexAuthLoginOptions): SynchronousResult<YandexAuthResult> {
        val choice = System.getProperty("yandex.auth.token").orEmpty()
        return SynchronousResult(
            when {
                choice == "fail" -> YandexAuthResult.Failure(YandexAuthException(YandexAuthException.SECURITY_ERROR))
                choice.isNotBlank() -> YandexAuthResult.Success(YandexAuthToken(choice, 3600L))
                else -> YandexAuthResult.Cancelled
            }
        )
    }

    // Only reached if a result were not given at once; the sign-in screen has no stand-in.
    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult = YandexAuthResult.Cancelled
}
