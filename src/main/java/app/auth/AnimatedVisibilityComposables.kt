/*
 * Holds one shared value built once from AnimatedVisibilityContent, a fixed number and false.
 */
package app.auth

object AnimatedVisibilityComposables {
    val content = y0.a_2(
        -864751735,
        AnimatedVisibilityContent,
        false
    )
}
