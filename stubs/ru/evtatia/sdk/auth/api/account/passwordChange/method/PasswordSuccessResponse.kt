// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the answer to a password change, carrying the state of that change.
package ru.evtatia.sdk.auth.api.account.passwordChange.method

class PasswordSuccessResponse(val process: Any)
