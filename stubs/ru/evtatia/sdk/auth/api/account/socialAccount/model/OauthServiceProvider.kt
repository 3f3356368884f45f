// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the social sign-in providers and the parameters of their OAuth code request.
package ru.evtatia.sdk.auth.api.account.socialAccount.model

enum class OauthServiceProvider { SBER, VK }

open class OauthCodeParameters(val serviceProvider: OauthServiceProvider)

class SberOauthCodeParameters(val state: String) : OauthCodeParameters(OauthServiceProvider.SBER)

class VkOauthCodeParameters(val state: String) : OauthCodeParameters(OauthServiceProvider.VK)
