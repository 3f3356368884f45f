package menu

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMyServerEdit
import ru.nortebex.app.activities.ActivityMyServerInfo

/**
 * The server info screen's toolbar menu: "edit" opens the edit screen with the shown server under
 * "DATA"; the edited server comes back through the screen's resultLauncher (ServerInfoResultListener).
 */
class ToolbarMenuListener(private val activity: ActivityMyServerInfo) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_edit) return false
        val intent = Intent(activity, ActivityMyServerEdit::class.java)
        intent.putExtra("DATA", activity.serverInfo)
        activity.resultLauncher.launch(intent)
        return true
    }
}
