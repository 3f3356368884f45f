// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the signed-in user's account and the states of binding a social account to it.
package ru.evtatia.sdk.auth.api.account.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorModel

class UserAccount(val id: String, val email: String?, val phone: String?)

sealed class ConnectSocialAccountProcess

/** The server asks for the provider's OAuth code. */
class ConnectSocialAccountEnterOAuthCode(val parameters: OauthCodeParameters) : ConnectSocialAccountProcess()

class ConnectSocialAccountSuccess(val account: UserAccount) : ConnectSocialAccountProcess()

class ConnectSocialAccountFailure(val error: ErrorModel) : ConnectSocialAccountProcess()
