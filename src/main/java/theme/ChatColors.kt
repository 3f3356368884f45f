package theme

import androidx.compose.ui.graphics.Color

// The chat screen's colours (ActivityChatNew), from res/values/colors.xml.

/** dark_auth_content */
val DarkBackground = Color(0xFF242A31)

/** dark_auth_background */
val DarkText = Color(0xFF15191E)

/** The light input row behind the message field. */
val LightInputBackground = Color(0xFFF2F3F5)

/** dark_send_message_off_background: the attach sheet's choices in the dark theme. */
val AttachmentBackground = Color(0xFF2E353D)
