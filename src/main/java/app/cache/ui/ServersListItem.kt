/*
 * Draws the servers list item as a full-width column. Its only child is the result of
 * androidx.compose.animation.a_2.b, given a visibility flag and a y0.b_2.b wrapper around
 * ServersAnimatedContent. The flag is false when servers is empty or connected is false. Skipping
 * and the column setup follow the same pattern as the other list items.
 */
package app.cache.ui

import android.content.Context
import q0.*
import h0.c3_2
import app.servers.LastUsedServer
import jh.q_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import app.model.UserSubscriptionInfo
import app.theme.AppColors
import app.utils.SettingUtils

class ServersListItem(private val servers: n3_2<List<LastUsedServer>>, private val connected: n3_2<Boolean>, private val colors: AppColors, private val scope: bk.g0_2, private val repository: SettingUtils, private val context: Context, private val loading: n3_2<Boolean>, private val profiles: n3_2<List<UserSubscriptionInfo>>) : q_2<c0.b_2, q0.j_2, Int, Unit> {

        override fun invoke(itemScope: c0.b_2, composer: q0.j_2, changed: Int) {
            // changed 16 masks to 16 and may skip through x() when t() is true, while 17 masks to
            // 17 and always draws.
            if ((changed and 81) == 16 && composer.t()) {
                composer.x()
            } else {
                val modifier = androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f)
                composer.e(-483455358)
                val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
                composer.e(-1323940314)
                val keyHash = composer.D()
                val currentCompositionLocalScope = composer.z()
                val factory = y1.e_2.a_2.b_4
                val content = w1.u_2.a(modifier)
                // When w() is not a q0.d_2, this calls c3_2.t() and then throws
                // NullPointerException.
                if (composer.w() !is q0.d_2<*>) {
                    c3_2.t()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.C(factory)
                } else {
                    composer.A()
                }
                r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
                r3_2.a(composer, currentCompositionLocalScope, y1.e_2.a_2.d_4)
                val setKeyHash = y1.e_2.a_2.f
                // The hash is rewritten only when m() is true or f() differs from keyHash.
                if (composer.m() || composer.f() != keyHash) {
                    androidx.datastore.preferences.protobuf.u0_2.e(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2(composer), composer, 2058660585)
                val columnScope = b0.q_2.a
                // Shown only when there are servers and the flag is set
                var visible = true
                // For example, two servers with connected false gives false, and an empty list
                // gives false whatever connected holds.
                if (servers.value.isEmpty() || !connected.value) {
                    visible = false
                }
                // loading is passed in the slot ServersAnimatedContent names connected, so each
                // ServerSelectAction it builds receives loading, while connected only drives
                // visible here.
                androidx.compose.animation.a_2.b(columnScope, visible, null, null, null, null, y0.b_2.b(composer, -204200778, ServersAnimatedContent(colors, servers, scope, repository, context, loading, profiles)), composer, 1572870, 30)
                b.i_2.i(composer)
            }
        }
    }
