// Stand-in for an R8-shortened name: l2.u_2 is androidx.compose.ui.text.font.FontStyle (a = equals-impl0 of two raw values).
package l2

object u_2 {
    @JvmStatic fun a(style: Int, other: Int): Boolean = style == other
}
