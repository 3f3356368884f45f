// Stand-in for an R8-shortened name: vb.p_2 is Play Core's splitinstall.internal.zzas (b = zza without its unused File argument).
package vb;

import com.google.android.play.core.splitinstall.internal.zzas;

import java.io.File;
import java.util.ArrayList;

public interface p_2 extends zzas {
    Object[] b(Object target, ArrayList pathList, ArrayList otherList);

    @Override
    default Object[] zza(Object target, ArrayList pathList, File dir, ArrayList otherList) {
        return b(target, pathList, otherList);
    }
}
