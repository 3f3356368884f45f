package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the chat and the server status views. */
object AppTheme {
    val textColor = Color(0xFF1C1B1F)
    val messageTimeColor = Color(0xFF8E8E93)
    val dateTextColor = Color(0xFF1C1B1F)
    val busyDateBackground = Color(0xFF00B2CA)
    val highlightColor = Color(0x3300B2CA)
    val barColor = Color(0xFFF2F3F5)
    val statusService = Color(0xFF34C759)
    val statusProtect = Color(0xFF00B2CA)
}
