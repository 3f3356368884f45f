// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the answers to the two steps of binding a social account.
package ru.evtatia.sdk.auth.api.account.socialAccount.method

import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.api.model.ErrorModel

sealed class ConnectSocialAccountResponse

class ConnectSocialAccountSuccessResponse(val process: ConnectSocialAccountProcess) : ConnectSocialAccountResponse()

class ConnectSocialAccountErrorResponse(val error: ErrorModel) : ConnectSocialAccountResponse()

sealed class EnterOauthCodeResponse

class EnterOauthCodeSuccessResponse(val process: ConnectSocialAccountProcess) : EnterOauthCodeResponse()

class EnterOauthCodeErrorResponse(val error: ErrorModel) : EnterOauthCodeResponse()
