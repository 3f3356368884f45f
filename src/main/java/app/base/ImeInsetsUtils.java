/*
 * Returns the insets that the on-screen keyboard covers in the given WindowInsets.
 */
package app.base;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class ImeInsetsUtils {
    public static Insets imeInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.ime());
    }
}
