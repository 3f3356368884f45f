/*
 * Routes a click to one of three handlers chosen by type: 0 calls context as a function with obj
 * as SubscribeTypeInfo, 1 forwards to SelectAccountAdapter.d, and any other value to
 * SocialAccountListViewHolder.a, both with the clicked view.
 */
package adapters

import android.view.View
import app.model.SubscribeTypeInfo
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountItem
import ru.evtatia.sdk.auth.passport.adapter.SocialAccountListViewHolder
import ru.evtatia.sdk.auth.passport.adapter.item.SocialAccountListItem

class AccountClickListener(
    val type: Int,
    val context: Any,
    val obj: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // context and obj are untyped, so a type that doesn't match their real classes throws
        // ClassCastException only when the click happens.
        when(type) {
            0 -> (context as (SubscribeTypeInfo) -> Unit)(obj as SubscribeTypeInfo)
            1 -> SelectAccountAdapter.d(context as SelectAccountAdapter, obj as SelectAccountItem, v)
            else -> SocialAccountListViewHolder.a(context as SocialAccountListViewHolder, obj as SocialAccountListItem, v)
        }
    }
}
