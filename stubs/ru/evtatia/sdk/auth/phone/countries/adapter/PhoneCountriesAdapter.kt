// Stand-in for the ru.evtatia sign-in SDK's phone-country list (not in the tree): a tapped row
// hands its calling code to the list's callback (c, which ChoiceClickListener's other kind calls).
package ru.evtatia.sdk.auth.phone.countries.adapter

import android.view.View
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

class PhoneCountriesAdapter(private val onCountryClick: (CountryCallingCode) -> Unit) {
    companion object {
        @JvmStatic
        fun c(adapter: PhoneCountriesAdapter, code: CountryCallingCode, view: View?) = adapter.onCountryClick(code)
    }
}
