// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the failures a request ends with, and the conversion of a server error into one.
package ru.evtatia.sdk.auth.api.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

open class Failure(val message: String = "")

/** A failure of the request itself (network, parsing, an unexpected answer). */
class TechnicalFailure(message: String = "Technical failure") : Failure(message)

/** A failure the server reported, with its code. */
class ServerFailure(val code: String, message: String) : Failure(message)

/** A social account could not be bound to the profile. */
class SocialAccountFailure(val serviceProvider: OauthServiceProvider, val code: String, message: String) : Failure(message)

/** An error object in a server answer. */
class ErrorModel(val code: String, val message: String)

fun ErrorModel.toFailure(): Failure = ServerFailure(code, message)

fun ErrorModel.toSocialAccountFailure(serviceProvider: OauthServiceProvider): Failure =
    SocialAccountFailure(serviceProvider, code, message)
