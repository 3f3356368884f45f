// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// a request's outcome, a value or a failure.
package ru.evtatia.sdk.auth.api

import ru.evtatia.sdk.auth.api.model.Failure

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()
    class Fail(val value: Failure) : Result<Nothing>()
}
