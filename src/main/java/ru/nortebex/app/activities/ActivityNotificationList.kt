/*
 * Shows the user's notifications in a vertical list fed by NotificationsModel. Its state LiveData
 * fills the adapter and toggles the empty label, and its loading LiveData drives the spinner. The
 * model is reloaded each time the screen resumes. A tap opens ActivityNotificationOpen with a
 * shared-element transition, and a long press hands a copy with the read flag flipped to
 * NotificationListLoadCoroutine. A notification_id_to_open extra opens that one item once loading
 * ends.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import kotlinx.coroutines.launch
import adapters.DeviceListAdapter
import app.base.BaseActivity
import dialogs.buildAlertDialog
import ru.nortebex.app.R
import app.ui.binding.ActivityNotificationListBinding
import ru.nortebex.app.models.NotificationsModel
import app.device.StateHolder

class ActivityNotificationList() : BaseActivity<ViewBinding>(R.color.auth_background, R.color.dark_auth_background, R.color.dark_auth_background, R.color.auth_background) {

    internal val notificationsModel: NotificationsModel by viewModels()
    private var adapter: DeviceListAdapter? = null
    /**
     * Set once the notification named by notification_id_to_open has been started, so later
     * loading=false events in this activity instance don't open it again.
     */
    private var notificationOpened = false

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> }

    override fun inflateBinding(): ViewBinding {
        return ActivityNotificationListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When StateHolder reports failure, a dialog is shown and its dismissal finishes the
        // activity; the rest of onCreate still runs meanwhile.
        if (StateHolder.failed.value == true) {
            val builder = buildAlertDialog(context = this, onDismissListener = {
                finish()
            })
            builder.show()
        }

        adapter = DeviceListAdapter { binding, data, isLongClick ->
            if (isLongClick) {
                // The copy has isRead inverted, so a read item becomes unread and the reverse;
                // both the old and the new item go to the coroutine.
                val newData = data.copy(isRead = !data.isRead)
                lifecycleScope.launch(block = NotificationListLoadCoroutine(newData, this@ActivityNotificationList, data))
            } else {
                val transitionName = getString(R.string.animation_notification_container)
                // The tapped row's root view is the shared element, matched to the open screen by
                // the animation_notification_container transition name.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@ActivityNotificationList, binding.root, transitionName)
                val intent = Intent(this@ActivityNotificationList, ActivityNotificationOpen::class.java)
                intent.putExtra("DATA", data)
                resultLauncher.launch(intent, options)
            }
        }

        with(binding as ActivityNotificationListBinding) {
            val layoutManager = LinearLayoutManager(this@ActivityNotificationList, LinearLayoutManager.VERTICAL, false)
            recyclerNotifications.layoutManager = layoutManager
            // The !! holds because adapter is assigned just above and is only cleared in
            // onDestroy.
            recyclerNotifications.adapter = this@ActivityNotificationList.adapter!!

            notificationsModel.state.observe(this@ActivityNotificationList) { items ->
                this@ActivityNotificationList.adapter?.submitList(items)
                // An empty list shows the noNotifications view; one or more items hide it.
                noNotifications.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }

            // -1 is the default when the extra is absent, so only ids of 0 or more trigger the
            // auto-open below.
            val notificationIdToOpen = intent.getLongExtra("notification_id_to_open", -1L)

            notificationsModel.loading.observe(this@ActivityNotificationList) { isLoading ->
                loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
                // The lookup uses the model's list (the adapter takes a new list only after its
                // diff), so it only succeeds once state has delivered items and loading has finished.
                if (!isLoading && notificationIdToOpen >= 0L && !notificationOpened) {
                    val currentList = notificationsModel.state.value
                    val notificationToOpen = currentList.find { it.id == notificationIdToOpen }
                    if (notificationToOpen != null) {
                        val openIntent = Intent(this@ActivityNotificationList, ActivityNotificationOpen::class.java)
                        openIntent.putExtra("DATA", notificationToOpen)
                        // Unlike a tap, this start uses neither the transition options nor the
                        // result launcher.
                        startActivity(openIntent)
                        notificationOpened = true
                    }
                }
            }

            lifecycleScope.launch {
                // reloadNotifications runs every time the activity reaches RESUMED, for example on
                // returning from ActivityNotificationOpen, so the list is requested again each
                // time.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    notificationsModel.reloadNotifications()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping both references lets the adapter and its click lambda, which captures this
        // activity, be released along with the view.
        adapter = null
        (binding as ActivityNotificationListBinding).recyclerNotifications.adapter = null
    }

    override fun setupWindowFeatures() {
        // This exit callback lets the tapped row transform into the opened screen. Disabling the
        // overlay makes shared elements draw in their own view hierarchy rather than the window
        // overlay.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setSharedElementsUseOverlay(false)
    }
}
