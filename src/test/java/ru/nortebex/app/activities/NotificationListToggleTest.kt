package ru.nortebex.app.activities

import android.view.View
import app.database.repo.RepoWrapper
import app.model.NotificationData
import app.models.coroutines.notificationSaveItemCoroutine
import app.ui.binding.ActivityNotificationListBinding
import app.utils.SettingUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.R
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.idleUntil

/**
 * On the screen, the check of a read row goes through NotificationListLoadCoroutine, which stores
 * the row unread (MarkNotReadContinuation); the list shows it unread. Runs under the manifest's
 * application (MainApplication): the screen is a Hilt activity.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class NotificationListToggleTest {
    @Test
    fun theCheckOfAReadRowStoresItUnread() {
        val context = RuntimeEnvironment.getApplication()
        val read = NotificationData(
            7, "2024-03-05T14:07:00", "🔔", null, null, true, null, null, null, null,
            "Title 7", "Заголовок 7", null, null, "Краткий 7", "Short 7",
        )
        // Signed in (signed out, the screen empties the stored list); no server answers here.
        SettingUtils(context).applySettings { userId = 1; userToken = "token" }
        val store = NotificationsModel(RepoWrapper(AppDatabase.getDatabase(context).getCacheDao()), ApiModule(context), SettingUtils(context))
        runBlocking { notificationSaveItemCoroutine(store, read) }

        val activity = Robolectric.buildActivity(ActivityNotificationList::class.java).setup().get()
        val list = (activity.binding as ActivityNotificationListBinding).recyclerNotifications
        fun shown() = activity.notificationsModel.state.value.orEmpty().singleOrNull { it.id == 7L }?.isRead
        idleUntil { shown() == true && list.adapter!!.itemCount == 1 }
        assertEquals(true, shown())

        // The row as the list binds it.
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        row.itemView.findViewById<View>(R.id.notification_check)!!.performClick()
        idleUntil { shown() == false }

        assertEquals(false, shown())
    }
}
