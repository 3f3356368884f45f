/*
 * Routes a click by classType. 0 passes the bound card to the holder's card listener, and any
 * other value passes the server to the adapter's onClick.
 */
package app.payment

import adapters.MyServersAdapter
import android.view.View
import app.model.UserServer

// classType selects what first and second are and what a click does
class ClickHandler(private val classType: Int,private val first:Any,private val second:Any):View.OnClickListener {
    override fun onClick(view: View?) {
        when(classType){
          0 ->{
               // Mismatched types throw ClassCastException on click.
               first as CardViewHolder
              second as BankCard
              first.cardPositionListener.onCardClick(second)
            }else ->{
               first as MyServersAdapter
              second as UserServer
                first.onClick(second)
            }
        }
    }
}
