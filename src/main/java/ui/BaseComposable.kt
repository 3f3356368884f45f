package ui

import androidx.compose.runtime.Composable
import app.cache.ui.PageTunnelApps

/** The app list of the tunnelling screen; [onEvent] hears whether a tap was accepted. */
@Composable
fun BaseComposable(onEvent: (Boolean) -> Unit) = PageTunnelApps(onEvent)
