/*
 * Stateless file filter that accepts only files whose names end in ".apk", compared
 * case-sensitively; INSTANCE can be shared.
 */
package splitinstall.testing;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {
    public static final ApkFileFilter INSTANCE = new ApkFileFilter();

    public ApkFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        int i = LocalInstallManager.flag;

        return file.getName().endsWith(".apk");
    }
}
