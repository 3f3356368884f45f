package theme

import androidx.compose.ui.graphics.Color

/** The server card on the alternate (dark, flat black) background of the main screen: dark grey. */
val AlternateCardColor = Color(0xFF2C2C2E)
