package ru.nortebex.app.activities

import androidx.compose.runtime.Composable

/** ActivityMain's content: its arguments are the activity and the bottom bar's items. */
object ComposeStateHelpers {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun setContent(args: List<Any?>) {
        ActivityMainContent(args[0] as ActivityMain, args[1] as List<Pair<Pair<Int, n1.d_2>, Int>>)
    }
}
