/*
 * Lays out ActivityTunnelConfig's sheet as a full-width Column: spacer, title, spacer, secondary
 * body text, spacer, confirm button, spacer, cancel button, spacer. Both click handlers are kept
 * across passes through the same stored-value pattern, but only the confirm handler can be rebuilt
 * when config is involved. The confirm handler receives isStarted and isDismissed, while the
 * cancel handler receives only isDismissed.
 */
package ru.nortebex.app.activities

import androidx.datastore.preferences.protobuf.u0_2
import j1.*
import o0.*
import q0.*
import androidx.datastore.preferences.protobuf.v0_2
import app.payment.f8_2
import app.subscription.Spacers as ComposeUtilsKt
import handlers.TunnelConfigButtonContents
import kotlin.jvm.internal.Lambda
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.j_2
import q0.k1_2
import q0.r3_2
import q0.t2_2
import ru.nortebex.app.R
import theme.Palette

/**
 * Bottom sheet content for ActivityTunnelConfig: asks to stop the VPN and offers
 * a confirm button and a cancel button.
 */
class TunnelConfigSheetContent(
    private val isStarted: k1_2<Boolean>,
    private val isDismissed: k1_2<Boolean>,
    private val config: ActivityTunnelConfig,
    private val palette: Palette,
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.ColumnScope, j_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.layout.ColumnScope, p2: j_2, p3: Int) {
        // Example: p3 = 16 gives 16 and 81 = 16, so when p2.t() is true only p2.x() runs. p3 = 17
        // gives 17 and lays out the sheet.
        if ((p3 and 81) == 16 && p2.t()) {
            p2.x()
            return
        }

        val modifierCompanion = d1.f_2.a_2.b
        val columnModifier = androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f),
            16f,
            0.0f,
            2,
        )
        val horizontalAlignment = d1.a_2.a_3.m
        p2.e(-483455358)
        val measurePolicy = b0.o_2.a(b0.d_2.c, horizontalAlignment, p2)
        p2.e(-1323940314)
        val compositeKeyHash = p2.D()
        val localMap = p2.z()
        val nodeFactory = y1.e_2.a_2.b_4
        val columnContent = w1.u_2.a(columnModifier)
        if (p2.w() !is q0.d_2<*>) {
            h0.c3_2.t()
        }
        p2.s()
        if (p2.m()) {
            p2.C(nodeFactory)
        } else {
            p2.A()
        }
        r3_2.a(p2, measurePolicy, y1.e_2.a_2.e)
        r3_2.a(p2, localMap, y1.e_2.a_2.d_4)
        val setHash = y1.e_2.a_2.f
        if (p2.m() || p2.f() != compositeKeyHash) {
            u0_2.e(compositeKeyHash, p2, compositeKeyHash, setHash)
        }
        v0_2.d(0, columnContent, t2_2(p2), p2, 2058660585)
        val columnScope = b0.q_2.a
        // Vertical gaps run 16, 8, 24, 8 and 24 from top to bottom, each with the same trailing
        // 54.
        ComposeUtilsKt.verticalSpace(columnScope, 16f, p2, 54)

        // The title uses typography field e, textPrimary and weight 500. The body below uses field
        // j and textSecondary. Both use r2.h_2(3) and full width.
        val titleText = f8_2.J(R.string.require_stop_vpn_to_cont, p2)
        val typographyLocal = c6_2.a_5
        val titleStyle = (p2.u(typographyLocal) as b6_2).e
        val titleColor = palette.textPrimary()
        val titleWeight = l2.z_2(500)
        y5_2.a(
            titleText, androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f), titleColor, 0L, null,
            titleWeight, null, 0L, null, r2.h_2(3), 0L, 0, false, 0, 0, null, titleStyle, p2, 196656, 0, 64984,
        )
        ComposeUtilsKt.verticalSpace(columnScope, 8f, p2, 54)

        val bodyText = f8_2.J(R.string.select_app_on_stopped_vpn, p2)
        val bodyStyle = (p2.u(typographyLocal) as b6_2).j
        val bodyColor = palette.textSecondary()
        y5_2.a(
            bodyText, androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f), bodyColor, 0L, null,
            null, null, 0L, null, r2.h_2(3), 0L, 0, false, 0, 0, null, bodyStyle, p2, 48, 0, 65016,
        )
        ComposeUtilsKt.verticalSpace(columnScope, 24f, p2, 54)

        val buttonModifier = androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f)
        // The button colors combine R.color.aqua with j1.k0_2.e and two fixed values passed
        // through j1.m0_2.c. The shape below uses 12f.
        val buttonColors = o0.l0_2.a(
            d2.b_2.a(R.color.aqua, p2),
            j1.k0_2.e,
            j1.m0_2.c(4293124067L),
            j1.m0_2.c(4288124313L),
            p2,
        )
        val buttonShape = g0.g_2.a(12f)
        p2.e(-1611298697)
        // A new ConfirmAction is built and stored with p2.B when p2.I(config) returns true or the
        // stored value is j_2.a_2.a. Otherwise the stored one is reused.
        val configChanged = p2.I(config)
        var onConfirm = p2.f()
        val empty = j_2.a_2.a
        if (configChanged || onConfirm === empty) {
            onConfirm = ConfirmAction(config, isStarted, isDismissed)
            p2.B(onConfirm)
        }
        @Suppress("UNCHECKED_CAST")
        val confirmClick = onConfirm as () -> Unit
        p2.G()
        o0.p0_2.a(
            confirmClick, buttonModifier, false, buttonShape, buttonColors, null, null, null, null,
            TunnelConfigButtonContents.confirmButton, p2, 805306416, 484,
        )
        ComposeUtilsKt.verticalSpace(columnScope, 8f, p2, 54)

        p2.e(-1611297405)
        // There is no p2.I check here: a DismissAction is built only when the stored value is
        // j_2.a_2.a, and later passes reuse that first instance.
        var onCancel = p2.f()
        if (onCancel === empty) {
            onCancel = DismissAction(isDismissed)
            p2.B(onCancel)
        }
        @Suppress("UNCHECKED_CAST")
        val cancelClick = onCancel as () -> Unit
        p2.G()
        // The cancel button passes null in the positions where confirm gives its modifier, shape
        // and colors.
        o0.p0_2.b(
            cancelClick, null, false, null, null, null, null, null, null,
            TunnelConfigButtonContents.cancelButton, p2, 805306374, 510,
        )
        ComposeUtilsKt.verticalSpace(columnScope, 24f, p2, 54)
        // Ends the Column with the G, H, G, G sequence, after the last 24f spacer.
        p2.G()
        p2.H()
        p2.G()
        p2.G()
    }
}
