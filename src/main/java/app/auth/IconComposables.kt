/*
 * Holds one shared value built once from IconContent, a fixed number and false.
 */
package app.auth

object IconComposables {
    val iconContent = y0.a_2(
        -1089149370,
        IconContent,
        false
    )
}
