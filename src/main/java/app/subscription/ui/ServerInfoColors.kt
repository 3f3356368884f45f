package app.subscription.ui

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The colours the server rows (serverInfo) take from AppColors by call.

internal fun AppColors.textPrimary(): Color = textPrimary

internal fun AppColors.textSecondary(): Color = textSecondary
