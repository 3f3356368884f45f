/*
 * Turns repository results into PassportProfile actions, and each public function has the shape of
 * a command transform, as unbindSocialAccountTransform does for UnbindSocialAccountCommand. The
 * plain transforms split a Result into one success action and one failure action. The social
 * binding transforms unwrap a successful Result twice, first by response type and then by process
 * type. They carry the provider down so that provider-specific failures can be built.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailSuccessResponse
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.passwordChange.method.PasswordSuccessResponse
import ru.evtatia.sdk.auth.api.account.phoneChange.method.PhoneSuccessResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountSuccessResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.EnterOauthCodeSuccessResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.model.toSocialAccountFailure
import ru.evtatia.sdk.auth.passport.PassportProfile.Action

/**
 * On success the loaded account goes into AccountSuccess, and any Fail value is passed on
 * unchanged as AccountFailed.
 */
internal fun accountTransform(result: Result<UserAccount>): Action = when (result) {
    is Result.Success -> Action.AccountSuccess(result.value)
    is Result.Fail -> Action.AccountFailed(result.value)
}

/**
 * This is the same split as accountTransform, except that a loaded account starts the email
 * process instead; failures still become AccountFailed.
 */
internal fun emailAccountTransform(result: Result<UserAccount>): Action = when (result) {
    is Result.Success -> Action.StartEmailProcess(result.value)
    is Result.Fail -> Action.AccountFailed(result.value)
}

/**
 * This handles the code-entry step: a Fail becomes BindingSocialAccountFailed, and a success
 * response is examined further using the provider from the pair's second element.
 */
internal fun enterOAuthCodeSocialAccountTransform(
        result: Pair<Result<EnterOauthCodeResponse>, OauthServiceProvider>): Action = when (val a = result.first) {
    is Result.Success -> a.value.handleEnterOauthCodeResponseFromEnterOAuthCodeSocialAccountTransform(result.second)
    is Result.Fail -> Action.BindingSocialAccountFailed(a.value)
}

/**
 * On success only the response's process is forwarded; the password and phone transforms below
 * follow the same pattern with their own failure actions.
 */
internal fun setEmailTransform(result: Result<EmailSuccessResponse>): Action = when (result) {
    is Result.Success -> Action.SetEmailSuccess(result.value.process)
    is Result.Fail -> Action.ChangeEmailFailed(result.value)
}

internal fun setPasswordTransform(result: Result<PasswordSuccessResponse>): Action = when (result) {
    is Result.Success -> Action.SetPasswordSuccess(result.value.process)
    is Result.Fail -> Action.ChangePasswordFailed(result.value)
}

internal fun setPhoneTransform(result: Result<PhoneSuccessResponse>): Action = when (result) {
    is Result.Success -> Action.SetPhoneSuccess(result.value.process)
    is Result.Fail -> Action.ChangePhoneFailed(result.value)
}

/**
 * This handles the first binding step, where a successful response is unwrapped by response type
 * and process type, and only an EnterOAuthCode process yields StartBindingSocialAccountSuccess.
 */
internal fun startBindingSocialAccountTransform(
        result: Pair<Result<ConnectSocialAccountResponse>, OauthServiceProvider>): Action = when (val a = result.first) {
    is Result.Success -> a.value.handleConnectSocialAccountResponseFromStartBindingSocialAccountTransform(result.second)
    is Result.Fail -> Action.BindingSocialAccountFailed(a.value)
}

/**
 * The success action keeps the provider so the receiver knows which link was removed, while the
 * failure action carries only the Fail value.
 */
internal fun unbindSocialAccountTransform(result: Pair<Result<UserAccount>, OauthServiceProvider>): Action =
        when (val a = result.first) {
            is Result.Success -> Action.UnbindSocialAccountSuccess(a.value, result.second)
            is Result.Fail -> Action.UnbindSocialAccountFailed(a.value)
        }

// Convert
private fun ConnectSocialAccountProcess.handleConnectSocialAccountProcessFromStartBindingSocialAccountTransform(
        serviceProvider: OauthServiceProvider
) = when (this) {
    is ConnectSocialAccountEnterOAuthCode -> Action.StartBindingSocialAccountSuccess(this)
    is ConnectSocialAccountFailure -> Action.BindSocialAccountError(error.toSocialAccountFailure(serviceProvider))
    else -> Action.BindingSocialAccountFailed(TechnicalFailure())
}

/**
 * An error response is converted with toFailure and without the provider, whereas a failure inside
 * a success response's process uses toSocialAccountFailure with the provider.
 */
private fun ConnectSocialAccountResponse.handleConnectSocialAccountResponseFromStartBindingSocialAccountTransform(
        serviceProvider: OauthServiceProvider
) = when (this) {
    is ConnectSocialAccountSuccessResponse -> this.process.handleConnectSocialAccountProcessFromStartBindingSocialAccountTransform(serviceProvider)
    is ConnectSocialAccountErrorResponse -> Action.BindSocialAccountError(error.toFailure())
}

/**
 * Here ConnectSocialAccountSuccess is the expected process; any process type other than success or
 * failure falls back to BindingSocialAccountFailed with a TechnicalFailure.
 */
private fun ConnectSocialAccountProcess.handleConnectSocialAccountProcessFromEnterOAuthCodeSocialAccountTransform(
        serviceProvider: OauthServiceProvider
) = when (this) {
    is ConnectSocialAccountSuccess -> Action.BindSocialAccountSuccess(account, serviceProvider)
    is ConnectSocialAccountFailure -> Action.BindSocialAccountError(error.toSocialAccountFailure(serviceProvider))
    else -> Action.BindingSocialAccountFailed(TechnicalFailure())
}

/**
 * This mirrors the connect-response helper for code entry: success responses go to the process
 * check above, and error responses become BindSocialAccountError via toFailure.
 */
private fun EnterOauthCodeResponse.handleEnterOauthCodeResponseFromEnterOAuthCodeSocialAccountTransform(
        serviceProvider: OauthServiceProvider
) = when (this) {
    is EnterOauthCodeSuccessResponse -> this.process.handleConnectSocialAccountProcessFromEnterOAuthCodeSocialAccountTransform(serviceProvider)
    is EnterOauthCodeErrorResponse -> Action.BindSocialAccountError(error.toFailure())
}

/**
 * Only Sber and Vk parameters carry a state; any other OauthCodeParameters subtype yields an empty
 * string.
 */
internal fun OauthCodeParameters.getState(): String = when (this) {
    is SberOauthCodeParameters -> state
    is VkOauthCodeParameters -> state
    else -> ""
}
