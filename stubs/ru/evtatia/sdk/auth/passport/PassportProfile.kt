// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the profile screen's actions that its commands produce.
package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Failure

object PassportProfile {
    sealed class Action {
        class AccountSuccess(val account: UserAccount) : Action()
        class AccountFailed(val failure: Failure) : Action()
        class StartEmailProcess(val account: UserAccount) : Action()
        class SetEmailSuccess(val process: Any) : Action()
        class ChangeEmailFailed(val failure: Failure) : Action()
        class SetPasswordSuccess(val process: Any) : Action()
        class ChangePasswordFailed(val failure: Failure) : Action()
        class SetPhoneSuccess(val process: Any) : Action()
        class ChangePhoneFailed(val failure: Failure) : Action()
        class StartBindingSocialAccountSuccess(val process: ConnectSocialAccountEnterOAuthCode) : Action()
        class BindingSocialAccountFailed(val failure: Failure) : Action()
        class BindSocialAccountError(val failure: Failure) : Action()
        class BindSocialAccountSuccess(val account: UserAccount, val serviceProvider: OauthServiceProvider) : Action()
        class UnbindSocialAccountSuccess(val account: UserAccount, val serviceProvider: OauthServiceProvider) : Action()
        class UnbindSocialAccountFailed(val failure: Failure) : Action()
    }
}
