package theme

import androidx.compose.ui.graphics.Color

/** The grey of a section caption above a list. */
val TitleColor = Color(0xFF8E8E93)
