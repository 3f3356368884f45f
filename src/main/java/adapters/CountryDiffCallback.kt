/*
 * The list differ treats two countries as the same row when their countryFlagCode matches, and as
 * unchanged only when they are equal under ==.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import app.vpn.SelectCountryData

class CountryDiffCallback: DiffUtil.ItemCallback<SelectCountryData>() {
    override fun areItemsTheSame(
        oldItem: SelectCountryData,
        newItem: SelectCountryData
    ): Boolean {
        return oldItem.countryFlagCode == newItem.countryFlagCode
    }

    override fun areContentsTheSame(
        oldItem: SelectCountryData,
        newItem: SelectCountryData
    ): Boolean {
        return oldItem == newItem
    }
}
