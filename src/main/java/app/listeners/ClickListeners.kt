package app.listeners

import android.view.View
import app.handlers.ServerRemovalAction
import app.handlers.ViewClickListener2
import dialogs.AlertBuilder
import quadedex.QuadeDexFragment
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityMyServerInfo

/**
 * The click listeners the View screens build as ClickListener(target, kind): kind 0 is the devices
 * screen's "add devices" button (the tariff change, as ViewClickListener2 kind 0), kind 1 the server
 * info screen's delete button (asks, then ServerRemovalAction), kind 3 the file-import tab's pick
 * button (opens the document picker). A target of another type throws ClassCastException on click.
 */
fun ClickListener(target: Any, kind: Int): View.OnClickListener = View.OnClickListener { view ->
    when (kind) {
        0 -> ViewClickListener2(target as ActivityDevices, 0).onClick(view)
        1 -> {
            val activity = target as ActivityMyServerInfo
            val builder = AlertBuilder(activity)
            builder.setTitle(R.string.remove_my_server_title)
            builder.setMessage(activity.serverInfo?.name ?: "")
            builder.setPositiveButton(R.string.remove) { ServerRemovalAction(activity).onAction() }
            builder.setNegativeButton(R.string.cancel_mes)
            builder.show()
        }
        else -> {
            val fragment = target as QuadeDexFragment
            fragment.filePicker.launch(arrayOf("*/*"))
        }
    }
}
