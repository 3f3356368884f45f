/*
 * Builds the tunnel screen from a top bar and content in a full-size column, plus two modal bottom
 * sheets shown while isFinishedState or confirmState is true. Every flag is a Compose state
 * remembered here and handed to helper classes, which read or change it, so the helpers decide
 * which sheets appear. Back presses are caught only while the sheet-visibility flag is set.
 */
package ru.nortebex.app.activities

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.theme.AppColorsLocalProvider
import ui.BaseComposable

/**
 * Тело экрана туннельного сервиса.
 */
internal class TunnelScreenContent(
    private val config: ActivityTunnelConfig
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val colors = AppColorsLocalProvider.current
        val systemUiController = rememberSystemUiController()

        // Remembered without keys, so the Tunneling calculation built with the first composition's
        // colors stays in use even if the theme colors change later.
        val tunnelingState = remember { derivedStateOf(Tunneling(colors)) }
        val isBottomSheetVisibleState = remember { mutableStateOf(false) }
        val isDismissedState = remember { mutableStateOf(false) }
        val isFinishedState = remember { mutableStateOf(false) }
        val confirmState = remember { mutableStateOf(false) }

        // Состояния двух нижних шторок
        val statusBarPadding = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // statusBarPadding backs the sheet shown while isFinishedState is true and bottomPadding
        // backs the one shown while confirmState is true; skipping the partial state makes each
        // open fully expanded.
        val bottomPadding = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        val isTunnel = tunnelingState.value
        val systemBarsEffect = remember(systemUiController) {
            ReturnButtonClickListener(
                systemUiController,
                tunnelingState
            )
        }
        // The keys are the controller and the tunneling value read above, so the
        // ReturnButtonClickListener effect is disposed and run again whenever either changes.
        DisposableEffect(systemUiController, isTunnel, systemBarsEffect)

        val isSheetVisible = isBottomSheetVisibleState.value
        val onBack = remember { Scope(confirmState) }
        // Back presses are intercepted only while the sheet-visibility flag is true and otherwise
        // pass on to normal back handling; the callback holds confirmState.
        BackHandler(isSheetVisible, onBack)

        Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            // --- Верхняя навигационная полоса ---
            TopAppBar(
                title = { TunnelingTitleBar(colors)() },
                navigationIcon = {
                    TunnelConfigDialogContent(
                        isBottomSheetVisibleState,
                        confirmState,
                        config,
                        colors
                    )()
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.background,
                    titleContentColor = colors.text
                )
            )

            // Контент с весом, занимающий оставшееся место
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Remembered without keys, so one handler that holds the dismissed, visibility and
                // finished flags survives recomposition.
                val onEvent = remember {
                    ConfirmButtonHandler(
                        isDismissedState,
                        isBottomSheetVisibleState,
                        isFinishedState
                    )
                }
                BaseComposable(onEvent)
            }
        }

        // The sheet leaves composition as soon as isFinishedState turns false, and its onDismiss
        // is remembered inside this branch, so it is rebuilt each time the sheet returns.
        if (isFinishedState.value) {
            val onDismiss = remember { ResetConfirmFlagAction(isFinishedState) }

            // Нижняя шторка с отступом снизу (учитывает навигационную панель)
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = statusBarPadding,
                containerColor = colors.background,
                contentWindowInsets = { WindowInsets.navigationBars }
            ) {
                // A new TunnelSheetContent is built on each recomposition of the sheet and invoked
                // with the sheet's column scope.
                TunnelSheetContent(
                    isDismissedState,
                    isFinishedState,
                    config,
                    colors
                )(this)
            }
        }

        if (confirmState.value) {
            // Keyed on config, so a new dismiss action is made if the config object changes while
            // the sheet is open.
            val onDismiss = remember(config) {
                TunnelConfigDismissAction(
                    config,
                    confirmState
                )
            }

            // Нижняя шторка с отступом снизу (учитывает навигационную панель)
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = bottomPadding,
                containerColor = colors.background,
                contentWindowInsets = { WindowInsets.navigationBars }
            ) {
                // Receives confirmState, the same flag that keeps this sheet in composition.
                InverseTunnelStateProvider(
                    colors,
                    config,
                    confirmState
                )(this)
            }
        }
    }
}
