/*
 * Lists countries in a RecyclerView, one row each, showing the dialling code, the flag, the
 * localized name and a header letter, and hands the tapped SelectCountryData to onItemClick.
 * ListAdapter diffs each submitted list with CountryDiffCallback. onCreateViewHolder builds
 * ItemSelectCountryBinding by hand. onBindViewHolder reads the settings to get each localized name
 * and compares that name with the row above.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.logging.log
import app.vpn.SelectCountryData
import app.utils.SettingUtils
import app.ui.binding.ItemSelectCountryBinding
import com.google.android.material.textview.MaterialTextView
import ru.nortebex.app.R

class CountryAdapter(
    val onItemClick: (country: SelectCountryData) -> Unit)
    : ListAdapter<SelectCountryData, CountryAdapter.CountryViewHolder>(
    CountryDiffCallback()){

    class CountryViewHolder(val binding: ItemSelectCountryBinding):
        RecyclerView.ViewHolder(binding.root)

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = currentList[position]
        with(holder.binding){
            // The code gets a leading plus sign, so a code of 7 shows as +7.
            countryCode.text = String.format("+%s",item.code)
            countryFlag.text = item.flag
            val context = root.context
            val settings = SettingUtils(context).readSettings()
            val countryName = item.getLocalizedName(settings)

            this.countryName.text = countryName

            // This assumes the localized name is not empty.
            firstLetter.text = countryName[0].toString()
            // Kind 0 makes TaggedClickListener call this adapter's onItemClick with this row's
            // item.
            container.setOnClickListener(
                TaggedClickListener(0, this@CountryAdapter, item))

            // Show the first letter only when it differs from the previous country's
            firstLetter.visibility = View.VISIBLE
            // Visibility is set to VISIBLE before the check so that a rebound holder does not keep
            // an earlier GONE. For example, Austria below Australia hides its A. Any exception
            // during the comparison is logged with e.log(true), and the letter then stays visible.
            if (position > 0) {
                try {
                    val oldCountryName = currentList[position - 1].getLocalizedName(settings)
                    if (oldCountryName[0]
                            .toString() == countryName[0].toString()
                    ) {
                        firstLetter.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.log(true)
                }
            }
        }
    }

    /**
     * Each required child is looked up in turn. On success, the non-local return inside run hands
     * back the holder. The lines after run therefore execute only when a view is missing, and they
     * turn its id into a resource name for the exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_select_country, parent, false)
        // Id of the first required child view that is missing
        val missingId = run {
            val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.container)
                ?: return@run R.id.container
            val obbCountyBinding = view as LinearLayoutCompat
            val countryCode = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.country_code)
                ?: return@run R.id.country_code
            val countryFlag = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.country_flag)
                ?: return@run R.id.country_flag
            val countryName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.country_name)
                ?: return@run R.id.country_name
            val firstLetter = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.first_letter)
                ?: return@run R.id.first_letter
            val binding = ItemSelectCountryBinding(
                obbCountyBinding, container, countryCode, countryFlag, countryName, firstLetter)
            return CountryViewHolder(binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
