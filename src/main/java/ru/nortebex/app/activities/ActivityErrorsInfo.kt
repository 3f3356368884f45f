/*
 * Shows a list of stored error messages, but only to signed-in users who appear in the support
 * contact list. The activity checks the saved settings first, and finishes without building any UI
 * when a check fails. The Compose list is filled once from ErrorLogger after the content is set.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.device.AppState
import app.base.InjectComposeActivity
import app.logging.ErrorLogger

class ActivityErrorsInfo : InjectComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val settingsUtils = settingsUtils
        
        val currentSettings = settingsUtils.getSettings()

        // finish() followed by return keeps setContent from running, so the screen closes blank.
        if (!currentSettings.hasAuth()) {
            finish()
            return
        }

        // Экран доступен только пользователям из списка AppState.supportContacts
        val userTgOrMail = AppState.supportContacts.firstOrNull {
            // The email or phone must exactly equal a contact entry; only whether some entry
            // matches matters, not which one.
            it == currentSettings.userEmail || it == currentSettings.userPhone
        }

        if (userTgOrMail == null) {
            finish()
            return
        }

        setContent {
            // The state list survives recomposition, and each addition to it recomposes the list
            // below.
            val errors = remember { mutableStateListOf<String>() }

            // With the constant key Unit, the load runs once when the content enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                errors.addAll(ErrorLogger.loadErrors(this@ActivityErrorsInfo))
            }

            Column(modifier = Modifier.fillMaxSize()) {
                LazyColumn(modifier = Modifier.fillMaxSize().padding(8.dp)) {
                    items(errors) { error ->
                        BasicText(text = error)
                    }
                }
            }
        }
    }
}
