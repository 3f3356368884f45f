/*
 * Builds the body of the rating sheet as one column: title and subtitle texts, the rating bar, the
 * animated review fields, a send button and a second button, separated by fixed spacers. The
 * rating is read from pagerState.c() and changed through PagerPageChangedHandler.
 * TitleMessageFields writes titleState and messageState, and both this class and SendRateAction
 * read them. The send button depends on the title text alone, and the review fields appear only
 * for ratings 1 to 3.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.nortebex.app.activities

import app.payment.f8_2
import components.RatingBar
import app.subscription.Spacers
import h0.c3_2
import app.handlers.ComposeLambdas
import o0.a4_2
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.i1_2
import q0.j_2
import q0.k1_2
import q0.r3_2
import q0.t2_2
import ru.nortebex.app.R
import app.theme.AppColors
import kotlin.jvm.functions.Function3
import j1.*
import o0.*
import q0.*

/**
 * Содержимое ModalBottomSheet с оценкой приложения: заголовок, выбор оценки,
 * поля отзыва (при оценке от 1 до 3) и кнопки.
 */
class RatingBottomSheetContent(
    private val palette: AppColors,
    private val pagerState: i1_2,
    private val scope: bk.g0_2,
    private val viewModel: a4_2,
    private val activity: ActivityMain,
    private val messageState: k1_2<String>,
    private val titleState: k1_2<String>
) : Function3<androidx.compose.foundation.layout.ColumnScope, j_2, Int, Unit> {

    // region Rating bottom sheet
    override fun invoke(sheetScope: androidx.compose.foundation.layout.ColumnScope, composer: j_2, changedFlags: Int) {
        // The body runs unless changedFlags masked with 0x51 equals 0x10 and composer.t() returns
        // true; in that case only x() is called. Example: flags 0x10 mask to 0x10, so the outcome
        // depends on t(); flags 0x11 mask to 0x11, so the body runs.
        if ((changedFlags and 0x51) != 0x00000010 || !composer.t()) {
            val companion = d1.f_2.a_2.b
            // This full-width modifier goes through e_2.f with 16 and 0.0f. The same companion
            // value is reused below for the full-width title, subtitle and send button.
            val modifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.c(companion, 1.0f),
                16,
                0.0f,
                2
            )
            val alignment = d1.a_2.a_3.m

            // Развёрнутый Column(fillMaxWidth, горизонтальный отступ 16)
            composer.e(-483455358)
            val measurePolicy = b0.o_2.a(b0.d_2.c, alignment, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val factory = y1.e_2.a_2.b_4
            val skippableContent = w1.u_2.a(modifier)
            // If composer.w() is not a q0.d_2, c3_2.t() is called before the node setup.
            if (composer.w() !is q0.d_2) c3_2.t()
            composer.s()
            // When m() is true the node is built from factory with C(); otherwise A() is called
            // instead.
            if (composer.m()) {
                composer.C(factory)
            } else {
                composer.A()
            }
            r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
            r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            // The key hash is written only when m() is true or f() returns a different value.
            if (composer.m() || composer.f() != compositeKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, skippableContent, t2_2(composer), composer, 2058660585)
            val column = b0.q_2.a

            Spacers.verticalSpacer(column, 20, composer, 54)
            val title = f8_2.J(R.string.rating_title, composer)
            val localTypography = c6_2.a_5
            val titleStyle = (composer.u(localTypography) as b6_2).e
            val titleColor = palette.titleColor()
            val fontWeight = l2.z_2(500)
            y5_2.a(
                title,
                androidx.compose.foundation.layout.f_2.c(companion, 1.0f),
                titleColor,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                r2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                196656,
                0,
                64984
            )
            Spacers.verticalSpacer(column, 8, composer, 54)
            val subtitle = f8_2.J(R.string.rating_subtitle, composer)
            val subtitleStyle = (composer.u(localTypography) as b6_2).j
            val subtitleColor = palette.subtitleColor()
            y5_2.a(
                subtitle,
                androidx.compose.foundation.layout.f_2.c(companion, 1.0f),
                subtitleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                r2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                subtitleStyle,
                composer,
                48,
                0,
                65016
            )
            Spacers.verticalSpacer(column, 24, composer, 54)

            // The bar gets the current pagerState.c() value and a PagerPageChangedHandler built
            // afresh on each pass through this body. For 4 or more, that handler also runs
            // launchEffect.
            RatingBar.ratingBar(
                null,
                pagerState.c(),
                0,
                PagerPageChangedHandler(viewModel, pagerState, messageState, titleState, scope, activity),
                composer,
                0,
                5
            )
            val rate = pagerState.c()
            // Example: rate 3 gives true and shows the fields, while rate 4 or 0 gives false and
            // hides them. The upper bound matches the 4-or-more branch in PagerPageChangedHandler,
            // so the fields never appear for ratings that trigger launchEffect there.
            val showFields = 1 <= rate && rate < 4
            androidx.compose.animation.a_2.b(
                column,
                showFields,
                null,
                null,
                null,
                null,
                y0.b_2.b(composer, 842398622, TitleMessageFields(titleState, messageState)),
                composer,
                1572870,
                30
            )
            Spacers.verticalSpacer(column, 24, composer, 54)

            // Only the title decides this; an empty message does not disable sending. Example: a
            // title of " " disables the button, while a title of "ok" with an empty message
            // enables it.
            val sendEnabled = titleState.value.isNotBlank()
            val buttonModifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)
            val buttonColors = o0.l0_2.a(
                d2.b_2.a(R.color.aqua, composer),
                j1.k0_2.e,
                j1.m0_2.c(4293124067L),
                j1.m0_2.c(4288124313L),
                composer
            )
            val shape = g0.g_2.a(12)
            // The send and second buttons each get a new action object on every pass, holding the
            // same states, scope and activity as this class.
            o0.p0_2.a(
                SendRateAction(viewModel, pagerState, titleState, messageState, scope, activity),
                buttonModifier,
                sendEnabled,
                shape,
                buttonColors,
                null,
                null,
                null,
                null,
                ComposeLambdas.sendRatingLambda,
                composer,
                805306416,
                480
            )
            Spacers.verticalSpacer(column, 8, composer, 54)
            o0.p0_2.b(
                DismissSheetAction(viewModel, pagerState, messageState, titleState, scope, activity),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ComposeLambdas.notNowLambda,
                composer,
                805306368,
                510
            )
            Spacers.verticalSpacer(column, 24, composer, 54)
            // This closing G, H, G, G sequence follows the e(), e(), s() openings above.
            // TitleMessageFields ends its matching column setup with a single b.i_2.i call
            // instead.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        } else {
            composer.x()
        }
    }

    // endregion
}
