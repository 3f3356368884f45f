/*
 * Holds composable lambdas, each built once with a fixed integer key, and each renders one
 * localized string resource through o0.y5_2.a. Four of them take (composer, changed). The
 * send-rating, not-now and cancel lambdas also take a b0.h1_2 scope as their first parameter.
 * notNowLambda is the only one that also passes a color, resolved from R.color.aqua.
 * snackbarContent exposes reconnectingLambda cast to a plain composable function type.
 */
package app.handlers

import app.payment.f8_2
import q0.*
import ru.nortebex.app.R

// Each lambda skips its content when the composer reports nothing changed
object ComposeLambdas {

    /**
     * The skip path runs only when the bits of changed under mask 0xb equal 2 and composer.t() is
     * true. In that case composer.x() is called and the text call is skipped.
     */
    val uniNameLambda: y0.a_2 = y0.a_2(
        -1948027664,
        { composer: q0.j_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.x()
            } else {
                // The string is resolved by f8_2.J with the composer and passed as the first
                // argument. Every later argument is a fixed value.
                o0.y5_2.a(
                    f8_2.J(R.string.uni_name, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        },
        false
    )

    /**
     * Same form as uniNameLambda, but it shows the rating_message string.
     */
    val ratingMessageLambda: y0.a_2 = y0.a_2(
        -2089200601,
        { composer: q0.j_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.x()
            } else {
                o0.y5_2.a(
                    f8_2.J(R.string.rating_message, composer), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
        },
        false
    )

    /**
     * Because this lambda has a leading scope parameter, the skip test uses mask 0x51 compared
     * with 16, not 0xb compared with 2.
     */
    val sendRatingLambda: y0.a_2 =
        y0.a_2(
            321569462,
            { scope: b0.h1_2, composer: q0.j_2, changed: Int ->
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.x()
                } else {
                    o0.y5_2.a(
                        f8_2.J(R.string.send_rating, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            },
            false
        )

    val notNowLambda: y0.a_2 =
        y0.a_2(
            1431746051,
            { scope: b0.h1_2, composer: q0.j_2, changed: Int ->
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.x()
                } else {
                    // Unlike the other lambdas, this one passes the aqua color as its third
                    // argument and 131066 rather than 131070 as its last.
                    o0.y5_2.a(
                        f8_2.J(R.string.not_now, composer), null, d2.b_2.a(R.color.aqua, composer),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                }
            },
            false
        )

    val cancelLambda: y0.a_2 =
        y0.a_2(
            -75310619,
            { scope: b0.h1_2, composer: q0.j_2, changed: Int ->
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.x()
                } else {
                    o0.y5_2.a(
                        f8_2.J(R.string.cancel_mes, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            },
            false
        )

    /**
     * Same (composer, changed) form as uniNameLambda, but it shows error_connection_reconnecting.
     * snackbarContent below returns this lambda.
     */
    val reconnectingLambda: y0.a_2 =
        y0.a_2(
            -1082387920,
            { composer: q0.j_2, changed: Int ->
                if ((changed and 0xb) == 2 && composer.t()) {
                    composer.x()
                } else {
                    o0.y5_2.a(
                        f8_2.J(R.string.error_connection_reconnecting, composer), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            },
            false
        )

    /** The snackbar's text while the connection is re-established (reconnectingLambda), as Snackbar's content. */
    @Suppress("UNCHECKED_CAST")
    val snackbarContent: @androidx.compose.runtime.Composable () -> Unit
        get() = reconnectingLambda as @androidx.compose.runtime.Composable () -> Unit
}
