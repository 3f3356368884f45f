package app.cache.ui

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The names the expired-subscription panel (SubscriptionExpiredPanel) uses.

internal fun AppColors.getBackground(): Color = background

internal fun AppColors.getBlack(): Color = Color.Black

/** "Show plans": opens the subscription's renewal with its plans, as a server card's click does. */
internal typealias ShowSubscribeVariantsAction = ServerOpenAction
