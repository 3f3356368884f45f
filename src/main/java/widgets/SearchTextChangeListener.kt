package widgets

import adapters.CountryAdapter
import app.utils.SettingUtils
import listeners.SearchQueryListener
import ru.nortebex.app.activities.ActivitySelectCountry

/**
 * The country picker's search: the list shows the countries whose name (in the app's language)
 * contains the typed text, ignoring case, or whose calling code starts with its digits; an empty
 * text shows them all.
 */
class SearchTextChangeListener(private val activity: ActivitySelectCountry) : SearchQueryListener {
    override fun onTextChanged(text: String) {
        val adapter = activity.binding.recyclerSelectCountry.adapter as? CountryAdapter ?: return
        val query = text.trim()
        if (query.isEmpty()) {
            adapter.submitList(ArrayList(activity.items))
            return
        }
        val settings = SettingUtils(activity).readSettings()
        val digits = query.removePrefix("+")
        adapter.submitList(activity.items.filter {
            it.getLocalizedName(settings).contains(query, ignoreCase = true) ||
                (digits.isNotEmpty() && digits.all(Char::isDigit) && it.code.startsWith(digits))
        })
    }
}
