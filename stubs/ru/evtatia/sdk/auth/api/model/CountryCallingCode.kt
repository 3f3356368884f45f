// Stand-in for the ru.evtatia sign-in SDK's calling code of a country (not in the tree), as its
// phone-country picker lists them (ChoiceClickListener's other kind).
package ru.evtatia.sdk.auth.api.model

class CountryCallingCode(val code: Int, val countryCode: String)
