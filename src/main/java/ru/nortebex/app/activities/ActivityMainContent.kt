/*
 * Builds the main activity's Compose screen. It observes the notification list, the unread chat
 * count, StateHolder.failed and the ActivityMain start, ready and stop flags, then passes them to
 * MainScreenContent inside AppColorsLocalProvider together with state remembered here. A column
 * aligned to the bottom of the Box is drawn over that content and shows a snackbar while stopFlag
 * is true. A LaunchedEffect keyed on startFlag runs the reconnect path each time the flag changes.
 */
package ru.nortebex.app.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.device.StateHolder
import app.handlers.ComposeLambdas
import kotlinx.coroutines.launch
import app.subscription.VerticalSpacer
import ru.nortebex.app.models.ChatModel
import ru.nortebex.app.models.NotificationsModel
import app.theme.AppColorsLocalProvider
import app.navigation.Screens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityMainContent(main: ActivityMain, items: List<Pair<Pair<Int, n1.d_2>, Int>>) {
    // Screens.saver saves this state, so the current screen survives configuration changes and
    // process recreation, unlike the plain remember states below.
    val screenState = rememberSaveable(stateSaver = Screens.saver) {
        mutableStateOf(Screens.initial)
    }
    val systemUiController = rememberSystemUiController()
    // The cast fails if the model held is not a NotificationsModel; emptyList makes the count 0
    // before the first emission.
    val notifications = (main.notificationsViewModel.value as NotificationsModel).state
        .observeAsState(emptyList())
    val newMsgCount = (main.chatViewModel.value as ChatModel).unreadCount.observeAsState(0)
    val isActive = StateHolder.failed.observeAsState(false)

    // Badge counter combined from notifications and unread chat messages
    val badgeCount = remember {
        // This recomputes when either observed state changes; for example, 3 notifications and 2
        // unread messages give 5.
        derivedStateOf { notifications.value.size + newMsgCount.value }
    }
    val counter = remember { mutableIntStateOf(0) }
    val firstText = remember { mutableStateOf("") }
    val secondText = remember { mutableStateOf("") }
    val startFlag = ActivityMain.startFlag.observeAsState(false)
    // The rating sheet shows on the flag that SetReadyFlagTrue raises from the fiftieth start.
    val readyFlag = ActivityMain.readyFlag.observeAsState(false)
    // Because the partial state is skipped, show() opens the sheet fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSnackbar = ActivityMain.stopFlag.observeAsState(false)
    val scope = rememberCoroutineScope()

    fun openSheet() {
        scope.launch {
            sheetState.show()
        }
    }

    // The effect restarts whenever the flag value changes, and the collector acts only when it is
    // true.
    LaunchedEffect(startFlag.value) {
        ActivityMainStartFlagCollector(startFlag.value, main)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AppColorsLocalProvider {
            MainScreenContent(
                systemUiController,
                sheetState,
                isActive,
                screenState,
                main,
                items,
                badgeCount,
                readyFlag,
                scope,
                counter,
                secondText,
                firstText
            )
        }
        // The column is declared after the content in the Box, so it is drawn on top of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        ) {
            if (showSnackbar.value) {
                Snackbar(
                    modifier = Modifier.padding(8.dp),
                    action = { ActivityMainOverlay(main) },
                    content = ComposeLambdas.snackbarContent
                )
            }
            // This spacer sits below the snackbar and keeps it raised above the column's bottom
            // edge.
            VerticalSpacer(80)
        }
    }
}
