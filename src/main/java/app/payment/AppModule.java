/*
 * Implements the two vb.l_2 callbacks by handing off to vb.o_2.e and DexInstaller, and also hosts
 * a static render helper driven by a q0.k_2 composer and an int change bitmask.
 */
package app.payment;

import java.io.File;
import java.util.HashSet;

public final class AppModule implements vb.l_2 {

    public static AppModule instance;

    /**
     * Each of the four arguments owns a bit group in changed (masks 14, 112, 896, 7168). When its
     * group is empty, the result of checking that argument on the composer is ORed into dirty: the
     * higher value (4, 32, 256, 2048) when the check is true, and the lower one (2, 16, 128, 1024)
     * when it is false.
     */
    public static final void renderContent(d0.v_2 consentCard, Object contentHost, int index, Object item, q0.j_2 composerProvider, final int changed) {
        int dirty;
        q0.k_2 composer;
        composer = composerProvider.q(1439843069);
        if ((changed & 14) == 0) {
            dirty = (composer.I(consentCard) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.I(contentHost) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.h(index) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composer.I(item) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024. The content call is replaced by composer.x() only when all four
        // checks came out false, no other bit under the 5851 mask is set, and composer.t() returns
        // true.
        if ((dirty & 5851) == 1170 && composer.t()) {
            composer.x();
        } else {
            ((a1.g_2) contentHost).e(item, y0.b_2.b(composer, 980966366, new d0.t_2(index, consentCard, item)), composer, 568);
        }
        // This runs after whichever branch was taken, and the d0.u_2 stored in scope.d captures
        // the original changed value, not dirty.
        q0.c2_2 scope = composer.X();
        if (scope != null) {
            scope.d = new d0.u_2(consentCard, contentHost, index, item, changed);
        }
    }

    /**
     * Fresh helper objects are built on every call, so nothing carries over between calls, and the
     * boolean from vb.o_2.e is returned as is.
     */
    @Override
    public boolean b(ClassLoader classLoader, File file, File otherFile, boolean flag) {
        a.a_2 fetcher = new a.a_2();
        String string = "path";
        d8.a_2 action = new d8.a_2(0);
        return vb.o_2.e(classLoader, file, otherFile, flag, fetcher, string, action);
    }

    @Override
    public void c(ClassLoader classLoader, HashSet set) {
        // A new MetricsHolder is made for each call and handed to DexInstaller along with the
        // class loader and the set.
        MetricsHolder metricsHolder = new MetricsHolder();
        DexInstaller.installNativeLibraryPaths(classLoader, set, metricsHolder);
    }
}
