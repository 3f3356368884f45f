// Stand-in for an R8-shortened name: wc.a_2 is Crashlytics' CrashlyticsReportJsonTransform (a = its JSON encoder, a(JsonReader) = one of its private parsers, a_3 = its package-private ObjectParser).
package wc;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.AutoCrashlyticsReportEncoder;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class a_2 {
    /** Built as CrashlyticsReportJsonTransform builds its private CRASHLYTICS_REPORT_JSON_ENCODER. */
    public static final DataEncoder a = new JsonDataEncoderBuilder().configureWith(AutoCrashlyticsReportEncoder.CONFIG).ignoreNullValues(true).build();

    private a_2() {
    }

    /**
     * One of the transform's parsers (the caller, an R8 lambda group, does not say which): reads the
     * next JSON value whole, objects as maps and arrays as lists.
     */
    public static Object a(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), a(reader));
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                java.util.List<Object> list = new java.util.ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(a(reader));
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    public interface a_3<T> {
        T b(JsonReader reader) throws IOException;
    }
}
