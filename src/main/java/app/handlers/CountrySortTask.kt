/*
 * Filters the country list shown by the activity's adapter, which must not be null.
 */
package app.handlers

import ru.nortebex.app.activities.ActivitySelectCountry

suspend fun CountrySortTask(
    filter: String,
    activity: ActivitySelectCountry
) {
    if (filter.isBlank()) {
        activity.adapter!!.submitList(activity.items)
    } else {
        // Case-insensitive substring match on either name or on "+code", so "+7" matches codes 7
        // and 71.
        val sorted = activity.items.filter { item ->
            item.nameRu.contains(filter, ignoreCase = true) ||
                    "+${item.code}".contains(filter, ignoreCase = true) ||
                    item.nameEn.contains(filter, ignoreCase = true)
        }
        activity.adapter!!.submitList(sorted)
    }
}
