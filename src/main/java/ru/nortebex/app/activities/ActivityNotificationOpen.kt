/*
 * Shows one notification passed in the DATA extra as a serialized NotificationData, and finishes
 * at once if it is missing. An unread notification is marked read through apiUtils, and each
 * emission of that flow sets RESULT_OK with the notification for the caller. The content is
 * rendered by displayIn on the Default dispatcher, while the two buttons get click listeners bound
 * to this activity and the notification.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseActivity
import app.handlers.ActionClickListener
import app.handlers.ChoiceClickListener
import app.model.NotificationData
import ru.nortebex.app.R
import app.ui.binding.ActivityNotificationOpenBinding

class ActivityNotificationOpen() : BaseActivity<ViewBinding>(R.color.auth_background, R.color.dark_auth_background, R.color.dark_auth_background, R.color.auth_background) {

    override fun inflateBinding(): ViewBinding {
        return ActivityNotificationOpenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializableExtra is used; older versions cast the untyped
        // result, so an extra of the wrong type also yields null.
        val notification: NotificationData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent?.getSerializableExtra("DATA", NotificationData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("DATA") as? NotificationData
        }
        if (notification == null) {
            finish()
            return
        }
        if (!notification.isRead) {
            lifecycleScope.launch {
                apiUtils.markNotificationAsRead(notification.id)
                    .onEach {
                        // The result extra is the notification as received, with isRead still
                        // false.
                        setResult(RESULT_OK, Intent().putExtra("DATA", notification))
                    }
                    .catch { }
                    .collect()
            }
        }
        lifecycleScope.launch {
            // displayIn runs off the main thread, inside the activity's lifecycle scope.
            withContext(Dispatchers.Default) {
                notification.displayIn(this@ActivityNotificationOpen)

            }
        }
        with(binding as ActivityNotificationOpenBinding) {
            // Both listeners get kind 0 along with this activity and the notification.
            buttonUrl.setOnClickListener(ChoiceClickListener(0, this@ActivityNotificationOpen, notification))
            buttonInternalUrl.setOnClickListener(ActionClickListener(0, this@ActivityNotificationOpen, notification))
        }
    }

    override fun setupWindowFeatures() {
        setupSharedElementTransitions(this)
    }

    /** The notification's web link, through the app chooser (ChoiceClickListener kind 0). */
    fun openUrl(url: String) = openChooser(url)
}
