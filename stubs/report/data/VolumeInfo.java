// Stand-in for an R8-shortened name: report.data.VolumeInfo is Crashlytics' report model
// CrashlyticsReport.Session.Event.Application.Execution.BinaryImage; the constructor hands on to its builder.
package report.data;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class VolumeInfo {
    public final CrashlyticsReport.Session.Event.Application.Execution.BinaryImage image;

    public VolumeInfo(long baseAddress, long size, String name, String uuid) {
        image = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
                .setBaseAddress(baseAddress)
                .setSize(size)
                .setName(name)
                .setUuid(uuid)
                .build();
    }
}
