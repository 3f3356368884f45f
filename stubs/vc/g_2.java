// Stand-in for an R8-shortened name: vc.g_2 is Crashlytics' CrashlyticsReport.FilesPayload.File value class.
package vc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class g_2 extends CrashlyticsReport.FilesPayload.File {
    private final String filename;
    private final byte[] contents;

    public g_2(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public byte[] getContents() {
        return contents;
    }
}
