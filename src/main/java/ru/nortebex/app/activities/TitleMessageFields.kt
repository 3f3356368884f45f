/*
 * Composes the two review text fields shown in the rating sheet's animated section: a title field
 * bound to titleState and a message field bound to messageState, each preceded by a spacer. Each
 * field takes its change handler from composer.f(). A TitleFieldUpdater or MessageFieldUpdater is
 * created and passed to B() only when f() returns the j_2.a_2.a value. Typing therefore writes
 * straight into the states that RatingBottomSheetContent and SendRateAction read.
 */
package ru.nortebex.app.activities

import app.subscription.Spacers
import q0.*
import h0.c3_2
import app.handlers.ComposeLambdas
import o0.o5_2
import q0.j_2
import q0.k1_2
import q0.r3_2
import q0.t2_2
import kotlin.jvm.functions.Function3

/** Поля заголовка и текста отзыва внутри AnimatedVisibility. */
class TitleMessageFields(
    private val titleState: k1_2<String>,
    private val messageState: k1_2<String>
) : Function3<w.s_2, j_2, Int, Unit> {

    /**
     * Unlike the other composables here, this has no changedFlags skip branch, so its body runs on
     * every call.
     */
    override fun invoke(sheet: w.s_2, composer: j_2, changedFlags: Int) {
        val companion = d1.f_2.a_2.b
        val modifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)

        // Развёрнутый Column(fillMaxWidth)
        composer.e(-483455358)
        // This is the same column setup as RatingBottomSheetContent, but with alignment
        // d1.a_2.a_3.l and a plain full-width modifier without the 16 padding call.
        val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val factory = y1.e_2.a_2.b_4
        val skippableContent = w1.u_2.a(modifier)
        if (composer.w() !is q0.d_2) c3_2.t()
        composer.s()
        if (composer.m()) {
            composer.C(factory)
        } else {
            composer.A()
        }
        r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
        r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
        val setCompositeKeyHash = y1.e_2.a_2.f
        if (composer.m() || composer.f() != compositeKeyHash) {
            androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.datastore.preferences.protobuf.v0_2.d(0, skippableContent, t2_2(composer), composer, 2058660585)
        val column = b0.q_2.a

        Spacers.verticalSpacer(column, 24, composer, 54)

        val titleValue = titleState.value
        val titleModifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)
        // Each field's handler lookup is wrapped in its own e() call with a distinct key
        // (1695460815 here, 1695461262 for the message) and closed by G() before the field is
        // composed.
        composer.e(1695460815)
        var onTitleChange = composer.f()
        val empty = j_2.a_2.a
        if (onTitleChange === empty) {
            onTitleChange = TitleFieldUpdater(titleState)
            composer.B(onTitleChange)
        }
        composer.G()
        o5_2.a(
            titleValue,
            onTitleChange as Function1<String, Unit>,
            titleModifier,
            false,
            false,
            null,
            ComposeLambdas.uniNameLambda,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            true,
            0,
            0,
            null,
            null,
            null,
            composer,
            0x00180030 + 0x0000_0080,
            0x00C00000,
            0,
            0x007E0038 + 0x0000_0080
        )
        Spacers.verticalSpacer(column, 16, composer, 54)

        val messageValue = messageState.value
        val messageModifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)
        composer.e(1695461262)
        var onMessageChange = composer.f()
        if (onMessageChange === empty) {
            onMessageChange = MessageFieldUpdater(messageState)
            composer.B(onMessageChange)
        }
        composer.G()
        // The message field differs from the title field in its label lambda, in false instead of
        // true before the two ints, in 0 and 3 instead of 0 and 0, and in its flag constants.
        o5_2.a(
            messageValue,
            onMessageChange as Function1<String, Unit>,
            messageModifier,
            false,
            false,
            null,
            ComposeLambdas.ratingMessageLambda,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            0,
            3,
            null,
            null,
            null,
            composer,
            0x00180030 + 0x0000_0080,
            0x30000000,
            0,
            0x0077FFB8
        )
        // This single call ends the column body, where RatingBottomSheetContent uses G, H, G, G.
        b.i_2.i(composer)
    }
}
