/*
 * Signs a test phone number in, builds a SubscriptionModel on the real API module and database,
 * and runs CancelSubscriptionAction on a fixed subscription. The action shows a confirming
 * AlertDialog; clicking its positive button sends the cancel request. The test then waits on the
 * main thread for a toast. It checks that the toast is the error one and that the subscription
 * state and renew flag are unchanged.
 */
package app.subscription.ui

import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.R
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * The cancel button of the subscription screen asks first, then asks the server to cancel;
 * the stand-in holds no such subscription, so the screen says it could not be cancelled and the
 * subscription stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelSubscriptionActionTest : ServerRoomTest() {
    @Test
    fun confirmedCancelIsRefused() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450071")
        val db = AppDatabase.getDatabase(context)
        val model = SubscriptionModel(api, SubscriptionRepoAccess(db.getStockDao()), SettingUtils(context), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
        // The same object seeds userState and the action's other subscription state; the final
        // check compares userState with it by equality.
        val current = UserSubscriptionInfo("2999-01-01T00:00:00", 0, 1, false, true, 41, 1, null, 1, null, null, 199.0, false, 1, null, null, null, "2020-01-01T00:00:00", false)
        val userState = mutableStateOf(current)
        val canRenew = mutableStateOf(false)

        CancelSubscriptionAction(
            ContextThemeWrapper(context, R.style.Base_Theme_MyApplication), mutableIntStateOf(0), userState, mutableStateOf(current), canRenew, mutableStateOf(true),
            mutableStateOf(emptyList()), mutableStateOf(emptyList()), CoroutineScope(Dispatchers.Main), model,
        )()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is read from the platform's message view to prove the dialog asks before
        // cancelling.
        assertEquals(context.getString(R.string.cancel_subscription_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits for any toast to appear, then checks below that it is the cancel error.
        waitForMain { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.showedToast(context.getString(R.string.error_canceling_subscription)))
        assertEquals(current, userState.value)
        assertEquals(false, canRenew.value)
    }
}
