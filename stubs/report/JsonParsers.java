// Stand-in for an R8-shortened name: report.JsonParsers is Crashlytics' CrashlyticsReportJsonTransform;
// Parser is its ObjectParser (private in the library, so it can't be handed on): reads one value from JSON.
package report;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParsers {
    private JsonParsers() {
    }

    public interface Parser {
        Object read(JsonReader reader) throws IOException;
    }
}
