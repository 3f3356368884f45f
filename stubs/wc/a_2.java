// Stand-in for an R8-shortened name: wc.a_2 is Crashlytics' CrashlyticsReportJsonTransform (a = its JSON encoder, a_3 = its package-private ObjectParser).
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

    public interface a_3<T> {
        T b(JsonReader reader) throws IOException;
    }
}
