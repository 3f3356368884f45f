package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.march.ActionSource

/**
 * Unbind social account from user profile (passport)
 */
internal class UnbindSocialAccountCommand<out ACTION : Any>(
        val serviceProvider: OauthServiceProvider,
        override val transform: (Pair<Result<UserAccount>, OauthServiceProvider>) -> ACTION
) : ActionSource<Pair<Result<UserAccount>, OauthServiceProvider>, ACTION>
