package app.handlers

import android.content.Intent
import android.view.View
import app.model.UserSubscriptionInfo
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.evtatia.sdk.gui.widgetV2.dialog.e_2

/**
 * Click handlers for the out-of-devices screen and for a dialog list item
 */
class DeviceListClickListener(
    private val type: Int, private val owner: Any, private val data: Any
): View.OnClickListener {
    /**
     * Type 0 handles the out-of-devices screen. Every other value casts owner and data to the
     * dialog types.
     */
    override fun onClick(view: View) { when(type) {
        
        0 -> {
            val info = data as UserSubscriptionInfo
            val owner = owner as ActivityOutOfDevices
    
            val intent = Intent(owner, ActivityDevices::class.java)
            intent.putExtra("SUBSCRIPTION_INFO", info)
            intent.putExtra("SHOW_CURRENT_DEVICE", false)
            // Launched through resultLauncher, so the devices screen's result returns to that
            // launcher.
            owner.resultLauncher.launch(intent, null)
            
        }
        
        else -> {
            val item = data as e_2.c_2.c_3
            val owner = owner as e_2
    
            owner.listener.itemClick(item.a)
            // The listener is notified before the dialog is dismissed.
            owner.dismiss()
        }
        
    } }
}
