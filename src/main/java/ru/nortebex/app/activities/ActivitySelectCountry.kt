/*
 * Shows a list of countries and returns the tapped one to the caller as an activity result.
 * inflateBinding builds the view binding and throws if a required child view is missing. onCreate
 * gives the adapter a click handler that writes the result and finishes the activity. A coroutine
 * on the IO dispatcher loads and sorts the countries, then hands them to the adapter on the main
 * dispatcher, so the list is empty until that finishes.
 */
package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseActivity
import binding.ActivitySelectCountryBinding
import widgets.SearchTextChangeListener
import app.utils.CountryListSuspendLambda
import app.utils2.MetricsReporter
import app.vpn.SelectCountryData
import adapters.CountryAdapter
import ru.nortebex.app.R
import ru.nortebex.app.views.SearchAppBar

class ActivitySelectCountry : BaseActivity<ActivitySelectCountryBinding>(titleColor = R.color.dark_auth_content) {

    /**
     * Null until onCreate assigns it; the later non-null assertions rely on that assignment coming
     * before the coroutine and the RecyclerView use it.
     */
    var adapter: CountryAdapter? = null
    val items = ArrayList<SelectCountryData>()

    override fun inflateBinding(): ActivitySelectCountryBinding {
        val view = layoutInflater.inflate(R.layout.activity_select_country, null, false)
        // id holds the view that is reported when a required child is missing
        var id = R.id.recycler_select_country
        // A null lookup skips to the throw below, and id then names the first missing view.
        val recycler = androidx.appcompat.widget.o_2.j(view, R.id.recycler_select_country) as RecyclerView?
        if (recycler != null) {
            id = R.id.searchAppBar
            val searchAppBar = androidx.appcompat.widget.o_2.j(view, R.id.searchAppBar) as SearchAppBar?
            if (searchAppBar != null) {
                return ActivitySelectCountryBinding(view as ConstraintLayout, recycler, searchAppBar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda gets the tapped item and returns its code and flag under RESULT_MASK and
        // RESULT_FLAG with RESULT_OK.
        adapter = CountryAdapter {
            MetricsReporter.reportClickEvent("Инициация выбора другой страны (другого кода номера)")

            val data = Intent()
            data.putExtra("RESULT_MASK", it.code)
            data.putExtra("RESULT_FLAG", it.flag)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            items.clear()
            val settings = readSettings()
            val countries = withContext(Dispatchers.IO, CountryListSuspendLambda(systemUiUtils))
            // Only the first character of each localized name is compared. Because sortedWith is
            // stable, two names starting with 'A' keep the order the loader gave them. An empty
            // name would make first() throw.
            val sortedItems = countries.sortedWith { t1, t2 ->
                val first = t1.getLocalizedName(settings).first()
                val second = t2.getLocalizedName(settings).first()
                first.compareTo(second)
            }
            items.addAll(sortedItems)
            // The adapter is updated on the main dispatcher because the surrounding coroutine runs
            // on IO.
            withContext(Dispatchers.Main) {
                adapter!!.submitList(items)
            }
        }

        binding.recyclerSelectCountry.layoutManager = LinearLayoutManager(this)
        binding.recyclerSelectCountry.adapter = adapter!!

        binding.searchAppBar.setOnNavClick {
            this.finish()
        }

        binding.searchAppBar.setOnTextChangeListener(SearchTextChangeListener(this))
    }
}
