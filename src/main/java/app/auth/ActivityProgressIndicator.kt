package app.auth

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.theme.LocalAppColors

/**
 * The spinner of the auth flow's loading overlay, in the theme's accent colour.
 */
@Composable
fun ActivityProgressIndicator() {
    CircularProgressIndicator(color = LocalAppColors.current.accent)
}
