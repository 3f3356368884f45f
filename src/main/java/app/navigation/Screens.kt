package app.navigation

import a1.o_2
import androidx.compose.runtime.saveable.SaverScope
import q0.k1_2
import q0.q3_2
import w.q1_2

/**
 * Сохраняет выбранный экран по [Screen.id] и восстанавливает его в новом состоянии;
 * неизвестный id восстанавливается как [Screen.Home].
 */
object Screens {

    /**
     * Only the screen id is saved; restoring builds a new state around the matching screen.
     */
    val ScreenResolver: o_2<k1_2<Screen>, Int> = object : o_2<k1_2<Screen>, Int> {
        override fun a(value: Int): k1_2<Screen> {
            val id = value
            val screen = Screen.all.find { it.id == id } ?: Screen.Home
            return q1_2.y(screen, q3_2.a)
        }

        override fun SaverScope.b(value: k1_2<Screen>): Int = value.value.id
    }

    /** The tab the main screen opens on. */
    val initial: Screen get() = Screen.Home

    /** The saver of the selected screen itself (rememberSaveable's stateSaver): its id, as above. */
    val saver: androidx.compose.runtime.saveable.Saver<Screen, Int> = androidx.compose.runtime.saveable.Saver(
        save = { it.id },
        restore = { id -> Screen.all.find { it.id == id } ?: Screen.Home }
    )
}
