// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the answer to a email change, carrying the state of that change.
package ru.evtatia.sdk.auth.api.account.emailChange.method

class EmailSuccessResponse(val process: Any)
