// Stand-in for the ru.evtatia sign-in SDK's account picker list (not in the tree): a tapped row
// hands its account to the picker's callback (e, which adapters.TaggedClickListener kind 1 calls).
package ru.evtatia.sdk.auth.api.account.select.adapter

import android.view.View

class SelectAccountAdapter(private val onAccountClick: (SelectAccountItem) -> Unit) {
    companion object {
        @JvmStatic
        fun e(adapter: SelectAccountAdapter, item: SelectAccountItem, view: View) = adapter.onAccountClick(item)
    }
}

/** One row of the account picker. */
class SelectAccountItem
