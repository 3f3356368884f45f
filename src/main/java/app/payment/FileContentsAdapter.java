/*
 * Groups static helpers for platform codes, hashing and composer calls with a JSON reader. The
 * reader turns an object holding a filename and Base64 contents into a vc.g_2 value, or fails with
 * a list of whichever required fields were absent.
 */
package app.payment;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class FileContentsAdapter implements j0.t_2, wc.a_2.a_3 {
    /** Short platform code for the ordinals 1 to 5. */
    public static String platformCode(int platform) {
        // Any ordinal outside 1 to 5 reaches throw null, which raises a NullPointerException
        // instead of returning a code.
        switch (platform) {
            case 1:
                return "pl";
            case 2:
                return "xm";
            case 3:
                return "cd";
            case 4:
                return "fl";
            case 5:
                return "rn";
            default:
                throw null;
        }
    }

    public static int hashCombine(String value, int offset, int factor) {
        // Example: for "a" with offset 1 and factor 31, (97 + 1) * 31 gives 3038; large products
        // wrap around in int arithmetic.
        return (value.hashCode() + offset) * factor;
    }

    public static Object applyAndGetValue(q0.k_2 composer, boolean flag, int key) {
        // The composer calls run in the order T, e, f, and the value from f() is returned.
        composer.T(flag);
        composer.e(key);
        return composer.f();
    }

    public static HashSet putAndCreateSet(HashMap map, String key, g5.c_2.a_2 value, int capacity) {
        // Any earlier mapping for key is replaced; the returned set is new and empty, with
        // capacity as its initial size.
        map.put(key, value);
        return new HashSet<>(capacity);
    }

    public static void startAndUpdate(int key, q0.k_2 composer, int index, y1.e_2.a_2.a value) {
        // composer.B(key) is called before composer.k(index, value).
        composer.B(key);
        composer.k(index, value);
    }

    /** Platform name for the ordinals 1 to 5, "null" otherwise. */
    public static String platformName(int platform) {
        // Unlike platformCode, an out-of-range ordinal yields the four-letter text "null" instead
        // of throwing.
        switch (platform) {
            case 1:
                return "PLAIN";
            case 2:
                return "XAMARIN";
            case 3:
                return "CORDOVA";
            case 4:
                return "FLUTTER";
            case 5:
                return "REACT_NATIVE";
            default:
                return "null";
        }
    }

    @Override
    public j0.r_2 a(j0.u0_2 input) {
        return j0.w_2.a(input, j0.t_2.a_2.b.a);
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        com.google.firebase.encoders.DataEncoder encoder = wc.a_2.a;
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "contents":
                    String encoded = jsonReader.nextString();
                    // Flag 2 is Base64.NO_WRAP, and malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(encoded, 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                case "filename":
                    String value = jsonReader.nextString();
                    filename = value;
                    if (value == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing names are gathered so that one exception reports all of them; for example, an
        // empty object gives "Missing required properties: filename contents".
        StringBuilder missing = new StringBuilder();
        if (filename == null) {
            missing.append(" filename");
        }
        if (contents == null) {
            missing.append(" contents");
        }
        if (missing.length() == 0) {
            return new vc.g_2(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
    }
}
