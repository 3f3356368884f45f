// Stand-in for an R8-shortened name: androidx.appcompat.widget.o_2 is an R8-merged class of static helpers (ViewBindings and small collection/format helpers).
package androidx.appcompat.widget;

import android.view.View;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.viewbinding.ViewBindings;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class o_2 {
    private o_2() {
    }

    /** ViewBindings.findChildViewById */
    public static View j(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Spacer(modifier); R8 dropped its $changed (0). */
    public static void b(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** A number as at least two digits, zero-padded. */
    public static String I(long value) {
        return kotlin.text.StringsKt.padStart(String.valueOf(value), 2, '0');
    }

    /** setOf */
    @SafeVarargs
    public static <T> Set<T> u(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** listOf */
    public static <T> List<T> t(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** isNotEmpty */
    public static boolean q(Collection<?> collection) {
        return !collection.isEmpty();
    }
}
