package app.model

import androidx.compose.ui.graphics.Color

/**
 * The colour state the code screens' result handlers pass on to handleAuthResult (its timerColor).
 */
typealias StateResult = Color
