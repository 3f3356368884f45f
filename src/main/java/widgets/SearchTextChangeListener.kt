package widgets

import androidx.lifecycle.lifecycleScope
import app.handlers.CountrySortTask
import kotlinx.coroutines.launch
import listeners.SearchQueryListener
import ru.nortebex.app.activities.ActivitySelectCountry

/** The country picker's search: hands the typed text to CountrySortTask. */
class SearchTextChangeListener(private val activity: ActivitySelectCountry) : SearchQueryListener {
    override fun onTextChanged(text: String) {
        activity.lifecycleScope.launch { CountrySortTask(text, activity) }
    }
}
