/*
 * Five top-level functions, each forwarding in one line to the same-named extension on
 * UserSubscriptionInfo, with the receiver moved into a parameter. They keep no state and add no
 * logic, so the colour, icon, text, savings percent and title all come from app.extensions, and
 * the functions can be called in any order.
 */
package util

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.extensions.getSavingsPercent
import app.extensions.getStatusColor
import app.extensions.getStatusIcon
import app.extensions.getStatusText
import app.extensions.getTitle
import app.model.UserSubscriptionInfo

// The subscription texts of app.extensions (SubscriptionExtensionsKt) in the call form
// SubscriptionManagementItemTopInfo uses: the subscription (or the context) first.

fun getStatusColor(info: UserSubscriptionInfo, context: Context, isAutoRenewToggled: Boolean): Color =
    info.getStatusColor(context, isAutoRenewToggled)

fun getStatusIcon(info: UserSubscriptionInfo, isAutoRenewToggled: Boolean): ImageVector =
    info.getStatusIcon(isAutoRenewToggled)

/**
 * Both flags pass through unchanged, and the extension decides what each of them alters.
 */
fun getStatusText(info: UserSubscriptionInfo, context: Context, isAutoRenewToggled: Boolean, showStartDate: Boolean): String =
    info.getStatusText(context, isAutoRenewToggled, showStartDate)

fun getSavingsPercent(info: UserSubscriptionInfo): Int = info.getSavingsPercent()

fun getTitle(context: Context, info: UserSubscriptionInfo): String = info.getTitle(context)
