// Stand-in for an R8-shortened name: vb.o_2 is Play Core's package-private splitinstall.internal.zzat; e is its static zze, reached by reflection.
package vb;

import com.google.android.play.core.splitinstall.internal.zzar;
import com.google.android.play.core.splitinstall.internal.zzas;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class o_2 {
    private o_2() {
    }

    public static boolean e(ClassLoader classLoader, File file, File otherFile, boolean flag, zzas elements, String kind, zzar optimizedPath) {
        try {
            Method zze = Class.forName("com.google.android.play.core.splitinstall.internal.zzat").getDeclaredMethod("zze",
                    ClassLoader.class, File.class, File.class, boolean.class, zzas.class, String.class, zzar.class);
            zze.setAccessible(true);
            return (Boolean) zze.invoke(null, classLoader, file, otherFile, flag, elements, kind, optimizedPath);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
