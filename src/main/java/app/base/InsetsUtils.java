/*
 * Returns the insets that the system bars, such as the status and navigation bars, cover in the
 * given WindowInsets.
 */
package app.base;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsUtils {
    public static Insets systemBarsInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemBars());
    }
}
