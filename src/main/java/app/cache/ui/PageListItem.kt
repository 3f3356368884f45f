/*
 * Emits one ServerRow for each UserServer in pages.value, inside a single layout whose modifier is
 * built from colors.backgroundColor(). Each row gets three callbacks made for that server:
 * OpenMyServerInfoAction with the context and addServerLauncher, RemoveServerDialogAction with
 * serverModel, and ServersLoadLauncher with viewModel, scanActions, isLoading and pageRefs.
 */
package app.cache.ui

import android.content.Context
import q0.*
import android.content.Intent
import app.utils.ScanActions
import h0.c3_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import app.subscription.ui.ServerRow
import app.model.UserServer
import app.model.UserSubscriptionInfo
import ru.nortebex.app.models.MyServerModel
import app.theme.AppColors

class PageListItem(
    val colors: AppColors,
    val pages: n3_2<List<UserServer>>,
    val context: Context,
    val addServerLauncher: d.j_2<Intent, f.a_2>,
    val serverModel: MyServerModel,
    val viewModel: bk.g0_2,
    val scanActions: ScanActions,
    val isLoading: n3_2<Boolean>,
    val pageRefs: n3_2<List<UserSubscriptionInfo>>
) : (c0.b_2, q0.j_2, Int) -> Unit {

    override fun invoke(item: c0.b_2, composer: q0.j_2, flags: Int) {
        // Skip test: with flags 16, (16 and 81) is 16, so when composer.t() is true only
        // composer.x() runs; with flags 0 the body always runs.
        if ((flags and 81) != 16 || !composer.t()) {
            val modifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f),
                colors.backgroundColor(),
                j1.n1_2.a
            )
            // These are plain aliases of the constructor values, so every row's callbacks capture
            // these same instances.
            val localContext = context
            val coroutineScope = viewModel
            val scanResponse = scanActions
            val isPaging = isLoading
            val pageIndicator = pageRefs
            composer.e(-483455358)
            val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
            composer.e(-1323940314)
            val currentCompositeKeyHash = composer.D()
            val currentCompositionLocalMap = composer.z()
            val setCompositeKeyHash = y1.e_2.a_2.b_4
            val materialized = w1.u_2.a(modifier)
            // Precondition: composer.w() must be a q0.d_2. Otherwise c3_2.t() is called and the
            // invocation ends by throwing NullPointerException before any row is emitted.
            if (!(composer.w() is q0.d_2)) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.C(setCompositeKeyHash)
            } else {
                composer.A()
            }
            r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
            r3_2.a(composer, currentCompositionLocalMap, y1.e_2.a_2.d_4)
            val setCompositeKeyBlock = y1.e_2.a_2.f
            // The key-hash block runs when composer.m() is true or when composer.f() differs from
            // the hash read before this setup began.
            if (composer.m() || composer.f() != currentCompositeKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyBlock)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, materialized, t2_2(composer), composer, 2058660585)
            composer.e(1888626641)
            // An empty list emits no rows. The callback objects are built anew for every server on
            // every invocation, so none carry over between invocations.
            for (server in pages.value) {
                ServerRow.render(
                    server,
                    OpenMyServerInfoAction(localContext, addServerLauncher, server),
                    RemoveServerDialogAction(localContext, server, serverModel),
                    ServersLoadLauncher(coroutineScope, server, localContext, scanResponse, isPaging, pageIndicator),
                    composer,
                    8
                )
            }
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        } else {
            composer.x()
        }
    }
}
