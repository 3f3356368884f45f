// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the social accounts bound to the user's profile.
package ru.evtatia.sdk.auth.api.account.socialAccount

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

interface SocialAccountRepository {
    /** Unbinds the provider's account; the answer is the account as it is afterwards. */
    suspend fun deleteSocialAccount(serviceProvider: OauthServiceProvider): Result<UserAccount>
}
