/*
 * Combines several small callbacks with string and composer helpers. They are a JSON reader that
 * builds a rollout assignment from parameterKey, parameterValue, a nested rolloutVariant and
 * templateVersion, a cursor step function, a tab-title setter and an error callback.
 */
package app.payment;

import android.database.Cursor;
import android.util.JsonReader;

import java.io.IOException;

import org.xml.sax.Attributes;

public final class RolloutConfigAdapter implements j0.t_2, v9.j_2, fa.t_2.a_2, wc.a_2.a_3, com.google.android.material.tabs.d_2.b_2 {
    public static int attributeOrdinal(Attributes attributes, int index) {
        // Returns the ordinal of the constant that g7.i_2.f_2.a gives for the attribute's local
        // name at index.
        return g7.i_2.f_2.a(attributes.getLocalName(index)).ordinal();
    }

    public static String joinParts(String first, int second, String third, int fourth, String fifth) {
        // Example: "id", 3, "/", 7, "." gives "id3/7.".
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        // The caller's builder keeps the appended text; for example, a builder holding "x" with 5
        // and ';' yields "x5;".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void invokeAndEnd(int changed, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.SkippableUpdater<?> scope, androidx.compose.runtime.Composer composer, int key) {
        // The content lambda runs before the replaceable group with key is started, and changed is
        // boxed as its third argument.
        content.invoke(scope, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    @Override
    public j0.r_2 a(j0.u0_2 input) {
        return j0.w_2.a(input, j0.t_2.a_2.a.a);
    }

    @Override
    public Object apply(Object cursor) {
        // Advances the cursor as a side effect and returns the boxed result; false means the
        // cursor has moved past the last row.
        return ((Cursor) cursor).moveToNext();
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        com.google.firebase.encoders.DataEncoder encoder = wc.a_2.a;
        vc.w_2.a_2 builder = new vc.w_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "parameterKey":
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.b_4 = parameterKey;
                    break;
                case "parameterValue":
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.c = parameterValue;
                    break;
                case "rolloutVariant":
                    // The nested object is read to its end before its two ids are checked, so a
                    // missing id fails only after the whole rolloutVariant has been consumed.
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        String variantField = jsonReader.nextName();
                        switch (variantField) {
                            case "rolloutId":
                                String rolloutValue = jsonReader.nextString();
                                rolloutId = rolloutValue;
                                if (rolloutValue == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                break;
                            case "variantId":
                                String variantValue = jsonReader.nextString();
                                variantId = variantValue;
                                if (variantValue == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // Example: {"rolloutVariant":{"rolloutId":"r"}} fails with "Missing required
                    // properties: variantId" before any later top-level field is read.
                    StringBuilder missing = new StringBuilder();
                    if (rolloutId == null) {
                        missing.append(" rolloutId");
                    }
                    if (variantId == null) {
                        missing.append(" variantId");
                    }
                    if (missing.length() == 0) {
                        // A complete variant is stored on the builder and the switch is left with
                        // break; the else branch always throws, so nothing falls through to
                        // templateVersion.
                        builder.a = new vc.x_2(rolloutId, variantId);
                        break;
                    } else {
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                case "templateVersion":
                    // nextLong throws if the value is not a number that fits in a long.
                    builder.d = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // builder.a() is called only after the outer object is closed, and it alone decides how
        // absent top-level fields are handled.
        return builder.a();
    }

    /** Add server's tabs: 0 the manual form, 1 the file import. */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // Any position other than 0, not only 1, gets the pick_from_file text.
        tab.setText(position == 0 ? ru.nortebex.app.R.string.add_server_manual : ru.nortebex.app.R.string.pick_from_file);
    }

    // Failures are ignored.
    @Override
    public void c(Exception exception) {
    }
}
