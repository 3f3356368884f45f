// Stand-in for an R8-shortened name: vb.l_2 is Play Core's splitinstall.internal.zzan (b = zzb, c = zza).
package vb;

import com.google.android.play.core.splitinstall.internal.zzan;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public interface l_2 extends zzan {
    boolean b(ClassLoader classLoader, File file, File otherFile, boolean flag);

    void c(ClassLoader classLoader, HashSet set);

    @Override
    default boolean zzb(ClassLoader classLoader, File file, File otherFile, boolean flag) {
        return b(classLoader, file, otherFile, flag);
    }

    @Override
    default void zza(ClassLoader classLoader, Set set) {
        c(classLoader, set instanceof HashSet ? (HashSet) set : new HashSet(set));
    }
}
