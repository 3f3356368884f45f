/*
 * Draws a list item as a full-width column on the theme background. The column holds a setting row
 * built from the title, subtitle and extra states with an InfoRowClickAction, then a full-width
 * element, then a notifications row wired to NotificationsClickAction. The three state values and
 * badgeCount are read each time invoke runs the body. The column setup follows a fixed sequence:
 * open with composer.e, resolve a measure policy, read D() and z(), pick C or A, apply the policy
 * and scope, then refresh the key hash before the children.
 */
package app.cache.ui

import android.content.Context
import q0.*
import app.payment.f8_2
import components.SettingRows
import h0.c3_2
import jh.q_2
import q0.k1_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import app.theme.AppColors

class NotificationsListItem(private val colors: AppColors, private val title: k1_2<String>, private val subtitle: k1_2<String>, private val extra: k1_2<Any?>, private val context: Context, private val badgeCount: n3_2<Int>) : q_2<c0.b_2, q0.j_2, Int, Unit> {

        override fun invoke(itemScope: c0.b_2, composer: q0.j_2, changed: Int) {
            // The body is skipped through x() only when t() is true and changed masked with 81
            // equals 16. For example, 16 or 18 both mask to 16 and may skip, while 17 masks to 17
            // and always draws.
            if ((changed and 81) == 16 && composer.t()) {
                composer.x()
            } else {
                val companion = d1.f_2.a_2.b
                val modifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.c(companion, 1.0f), colors.backgroundColor(), j1.n1_2.a)
                composer.e(-483455358)
                val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
                composer.e(-1323940314)
                val keyHash = composer.D()
                val currentCompositionLocalScope = composer.z()
                val factory = y1.e_2.a_2.b_4
                val content = w1.u_2.a(modifier)
                // When w() is not a q0.d_2, this calls c3_2.t() and then throws
                // NullPointerException before anything is emitted.
                if (composer.w() !is q0.d_2<*>) {
                    c3_2.t()
                    throw NullPointerException()
                }
                composer.s()
                // m() chooses between handing factory to C and calling A; both paths then apply
                // the same measure policy and local scope.
                if (composer.m()) {
                    composer.C(factory)
                } else {
                    composer.A()
                }
                r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
                r3_2.a(composer, currentCompositionLocalScope, y1.e_2.a_2.d_4)
                val setKeyHash = y1.e_2.a_2.f
                // keyHash is written again only when m() is true or the stored f() value differs,
                // so a matching hash skips u0_2.e.
                if (composer.m() || composer.f() != keyHash) {
                    androidx.datastore.preferences.protobuf.u0_2.e(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2(composer), composer, 2058660585)
                // The first row passes false in the flag slot that the notifications row below
                // fills from badgeCount.
                SettingRows.settingRow(title.value, subtitle.value, null, false, null, extra.value, false, InfoRowClickAction(context), composer, 262144, 92)
                // This full-width element sits between the two setting rows.
                o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(companion, 1.0f), 0.0f, j1.m0_2.c(4291478736L), composer, 390, 2)
                // The seventh argument is true only when badgeCount is at least 1: 0 gives false,
                // 3 gives true.
                SettingRows.settingRow(f8_2.J(ru.nortebex.app.R.string.notifications, composer), null, null, false, null, null, badgeCount.value >= 1, NotificationsClickAction(context), composer, 0, 62)
                b.i_2.i(composer)
            }
        }
    }
