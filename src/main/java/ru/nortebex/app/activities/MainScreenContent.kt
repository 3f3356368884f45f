/*
 * Composes the main screen for ActivityMain. On each pass it reads the palette and keeps one
 * holder, built from sheetVisible and connectionStatus, across passes; it feeds that holder's
 * Boolean to StatusBarEffect. It then lays out a Column: a weighted Box that hands
 * connectionStatus.value and BottomBarContent to w.a0_2.a, followed by NavigationBarContent for
 * the tab items. While showDialog is true it also adds the modal bottom sheet, with
 * MainScreenLauncher as its first argument and RatingWorkflowContent as its body.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.nortebex.app.activities

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.datastore.preferences.protobuf.u0_2
import androidx.datastore.preferences.protobuf.v0_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import navigation.NavRoute
import o0.a4_2
import o0.s1_2
import o0.w2_2
import q0.i1_2
import q0.j_2
import q0.k1_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import theme.LocalPalette
import theme.Palette
import d1.*
import q0.*

/**
 * Main layout:
 * Column: Box(weight=1f)[animated bottom bar content] → NavigationBar, then the modal bottom sheet
 * while [showDialog] is set.
 */
class MainScreenContent(
    private val mainState: com.google.accompanist.systemuicontroller.SystemUiController,
    private val scaffoldState: a4_2,
    private val sheetVisible: n3_2<Boolean>,
    private val connectionStatus: k1_2<NavRoute>,
    private val activity: ActivityMain,
    private val tabItems: List<Pair<Pair<Int, n1.d_2>, Int>>,
    private val selectedTab: n3_2<Int>,
    private val showDialog: n3_2<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val listState: i1_2,
    private val title: k1_2<String>,
    private val subtitle: k1_2<String>,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(p1: j_2, p2: Int) {
        // Same early exit as the other composables here: p2 = 2 masks to 2, and if p1.t() also
        // holds, only p1.x() runs.
        if ((p2 and 11) == 2 && p1.t()) {
            p1.x()
            return
        }
        val uiPalette = p1.u(LocalPalette) as Palette

        // Хранитель ConnectionStatus
        p1.e(761135761)
        // A new holder is created only when the stored value is the same object as j_2.a_2.a.
        // Otherwise the stored holder is reused, so it lives across repeated passes.
        var connectionHolder = p1.f()
        val empty = j_2.a_2.a
        if (connectionHolder === empty) {
            connectionHolder = w.q1_2.k(
                ConnectionStatusHolder(
                    uiPalette,
                    sheetVisible,
                    connectionStatus,
                )
            )
            p1.B(connectionHolder)
        }
        @Suppress("UNCHECKED_CAST")
        val holderState = connectionHolder as n3_2<Boolean>
        p1.G()
        val holderValue = holderState.value
        // StatusBarEffect receives holderState itself, while holderValue is read here so that the
        // current Boolean is passed next to mainState.
        q0.l0_2.b(mainState, holderValue, StatusBarEffect(mainState, uiPalette, holderState), p1)

        val modifierCompanion = d1.f_2.a_2.b
        val fillKmax = androidx.compose.foundation.layout.f_2.c

        // Root Column: weighted Box with the animated content, then the navigation bar.
        p1.e(-483455358)
        // The Column setup below (policy, hash, locals, node, content) is repeated for the Box
        // further down, with the same nodeFactory and setter values.
        val columnPolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, p1)
        p1.e(-1323940314)
        val columnHash = p1.D()
        val columnLocals = p1.z()
        val nodeFactory = y1.e_2.a_2.b_4
        val columnContent = w1.u_2.a(fillKmax)
        if (p1.w() !is q0.d_2<*>) {
            h0.c3_2.t()
        }
        p1.s()
        // p1.m() chooses between creating the node through nodeFactory and the p1.A() branch.
        if (p1.m()) {
            p1.C(nodeFactory)
        } else {
            p1.A()
        }
        val setPolicy = y1.e_2.a_2.e
        r3_2.a(p1, columnPolicy, setPolicy)
        val setLocals = y1.e_2.a_2.d_4
        r3_2.a(p1, columnLocals, setLocals)
        val setHash = y1.e_2.a_2.f
        // u0_2.e runs only when p1.m() is true or the stored value differs from columnHash, so an
        // unchanged hash skips the call.
        if (p1.m() || p1.f() != columnHash) {
            u0_2.e(columnHash, p1, columnHash, setHash)
        }
        v0_2.d(0, columnContent, t2_2(p1), p1, 2058660585)

        // Box filling the space above the navigation bar
        val fillWidth = androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f)
        // With the literal 1.0f this check always passes, and coerceAtMost leaves the weight at
        // 1.0, so the Box gets the Column's remaining height.
        require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
        val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
        val boxModifier = fillWidth.m(LayoutWeightElement(weight, true))
        p1.e(733328855)
        val boxPolicy = b0.h_2.c(d1.a_2.a_3.a, false, p1)
        p1.e(-1323940314)
        val boxHash = p1.D()
        val boxLocals = p1.z()
        val boxContent = w1.u_2.a(boxModifier)
        if (p1.w() !is q0.d_2<*>) {
            h0.c3_2.t()
        }
        p1.s()
        if (p1.m()) {
            p1.C(nodeFactory)
        } else {
            p1.A()
        }
        r3_2.a(p1, boxPolicy, setPolicy)
        r3_2.a(p1, boxLocals, setLocals)
        if (p1.m() || p1.f() != boxHash) {
            u0_2.e(boxHash, p1, boxHash, setHash)
        }
        v0_2.d(0, boxContent, t2_2(p1), p1, 2058660585)
        // connectionStatus.value is the first argument and BottomBarContent is the content,
        // labelled "bnv animation". BottomBarContent receives activity and sheetVisible.
        w.a0_2.a(
            connectionStatus.value,
            null,
            null,
            "bnv animation",
            y0.b_2.b(p1, 146568200, BottomBarContent(activity, sheetVisible)),
            p1,
            27648,
            6,
        )
        // Closes the Box section. The NavigationBar below follows it, matching the Column order in
        // the class comment.
        p1.G()
        p1.H()
        p1.G()
        p1.G()

        // The background comes from the palette. NavigationBarContent receives tabItems,
        // connectionStatus, the palette and selectedTab.
        w2_2.a(
            null,
            uiPalette.background(),
            0L,
            0.0f,
            null,
            y0.b_2.b(p1, 863865867, NavigationBarContent(tabItems, connectionStatus, uiPalette, selectedTab)),
            p1,
            196608,
            29,
        )
        b.i_2.i(p1)

        // Modal bottom sheet
        if (showDialog.value) {
            // The sheet container uses the same palette background as the navigation bar.
            val sheetContainerColor = uiPalette.background()
            val sheetModifier = b0.x1_2.g(modifierCompanion)
            // MainScreenLauncher and RatingWorkflowContent receive the same scaffoldState,
            // listState, title, subtitle, coroutineScope and activity, so both act on one shared
            // sheet and list state.
            val launcher = MainScreenLauncher(
                scaffoldState,
                listState,
                title,
                subtitle,
                coroutineScope,
                activity,
            )
            s1_2.a(
                launcher,
                sheetModifier,
                scaffoldState,
                0.0f,
                null,
                sheetContainerColor,
                0L,
                0.0f,
                0L,
                null,
                null,
                null,
                y0.b_2.b(
                    p1,
                    -2064209072,
                    RatingWorkflowContent(
                        uiPalette,
                        listState,
                        coroutineScope,
                        scaffoldState,
                        activity,
                        title,
                        subtitle,
                    ),
                ),
                p1,
                0,
                384,
                4056,
            )
        }
    }
}
