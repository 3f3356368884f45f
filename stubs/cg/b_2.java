// Stand-in for an R8-shortened name: cg.b_2 is dagger.hilt.android.EntryPointAccessors.
package cg;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

public final class b_2 {
    private b_2() {
    }

    /** fromApplication(context, entryPoint). */
    public static <T> T a(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
