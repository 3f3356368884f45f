/*
 * Executes an unbind command by deleting the provider's social account through the repository,
 * pairing the result with that provider and returning whatever action the command's transform
 * builds from the pair.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.api.account.socialAccount.SocialAccountRepository

/**
 * Unbind social account from user profile (passport)
 */
internal class UnbindSocialAccountCommandExecutor<ACTION : Any>(
        private val socialAccountRepository: SocialAccountRepository
) : CommandExecutor<ACTION, UnbindSocialAccountCommand<ACTION>> {

    override suspend fun execute(command: UnbindSocialAccountCommand<ACTION>): ACTION {
        val result = socialAccountRepository.deleteSocialAccount(command.serviceProvider)
        return command.transform(result to command.serviceProvider)
    }
}
