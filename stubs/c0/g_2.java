// Stand-in for an R8-shortened name: members g and h of c0.g_2 are dagger.internal.Preconditions;
// k is Compose ui-text's getAndroidTypefaceStyle(fontWeight, fontStyle).
package c0;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

import dagger.internal.Preconditions;

public final class g_2 {
    private g_2() {
    }

    /** checkNotNull(reference). */
    public static <T> T g(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNullFromProvides(reference). */
    public static <T> T h(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    /** getAndroidTypefaceStyle(fontWeight, fontStyle): bold from W600, italic for FontStyle 1 (Italic). */
    public static int k(FontWeight weight, int style) {
        boolean bold = weight.compareTo(FontWeight.Companion.getW600()) >= 0;
        boolean italic = style == 1;
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
