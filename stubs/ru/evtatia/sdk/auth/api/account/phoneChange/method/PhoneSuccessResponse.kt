// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// the answer to a phone change, carrying the state of that change.
package ru.evtatia.sdk.auth.api.account.phoneChange.method

class PhoneSuccessResponse(val process: Any)
