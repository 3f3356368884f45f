// Stand-ins for the card-payment SDK's sign-out pieces (ru.evtatia.sdk.kassa.payments.logout, not
// served): the repository that forgets the wallet user, and d_2 (an R8-shortened name), the sign-out
// use case built on it. Only what the app's DI providers build; nothing calls them yet.
package ru.evtatia.sdk.kassa.payments.logout

interface LogoutRepository

class d_2(val repository: LogoutRepository)
