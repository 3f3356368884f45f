package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.models.coroutines.loadItems
import androidx.viewbinding.ViewBinding
import app.device.StateHolder
import app.handlers.HelpFinishCallback
import app.handlers.HelpResultCallback
import app.ui.binding.ActivityHelpBinding
import app.utils2.MetricsReporter
import dialogs.AlertBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.nortebex.app.compose.ActivityChatNew
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.FaqModels
import app.base.BaseActivity
import kotlin.coroutines.Continuation

/**
 * The help screen: the FAQ questions (FaqModels, shown by ActivityHelpSendCoroutine), each opening
 * its article in ActivityHelpInfo, and the support chat, open to signed-in users only.
 */
class ActivityHelp : BaseActivity<ViewBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background,
) {
    private val faqViewModel by viewModels<FaqModels>()

    /** Sign-in started from the chat button; a RESULT_OK opens the chat (HelpResultCallback). */
    val authLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HelpResultCallback(this)::onActivityResult)

    override fun inflateBinding(): ViewBinding =
        ActivityHelpBinding.bind(layoutInflater.inflate(R.layout.activity_help, null, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (StateHolder.failed.value == true) {
            AlertBuilder.create(this, HelpFinishCallback(this)).show()
        }

        MetricsReporter.reportProductDetailsView("Отображение экрана помощи")

        requireViewById<android.view.View>(R.id.buttonChat).setOnClickListener {
            lifecycleScope.launch(block = AuthCheckChatOpener(this, null))
        }

        // Stored questions come first; the model then checks the server for a newer list.
        faqViewModel.items.observe(this) { list ->
            lifecycleScope.launch(block = ActivityHelpSendCoroutine(list, this))
        }
        faqViewModel.viewModelScope.launch(Dispatchers.IO) {
            loadItems(faqViewModel)
        }
    }

    /** Opens the support chat for a signed-in user, otherwise asks to sign in first. */
    class AuthCheckChatOpener(
        private val activity: ActivityHelp,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            MetricsReporter.reportClickEvent("Инициация перехода в чат поддержки")
            if (activity.readSettings().hasAuth()) {
                activity.startActivity(Intent(activity, ActivityChatNew::class.java))
            } else {
                activity.authLauncher.launch(Intent(activity, ActivityAuth::class.java))
            }
        }
    }

    /** After a sign-in that ended with RESULT_OK: opens the chat if the user is now signed in. */
    class AuthResultChatOpener(
        private val activity: ActivityHelp,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (activity.readSettings().hasAuth()) {
                activity.startActivity(Intent(activity, ActivityChatNew::class.java))
            }
        }
    }
}
