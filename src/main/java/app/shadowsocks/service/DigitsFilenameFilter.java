/*
 * Filters a directory listing down to entries whose names are made only of digits; the
 * parent-directory argument is ignored.
 */
package app.shadowsocks.service;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DigitsFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return TextUtils.isDigitsOnly(str);
    }
}
