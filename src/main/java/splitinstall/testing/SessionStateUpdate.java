/*
 * Partial state change: status and error code always replace the old ones, while each nullable
 * field replaces its counterpart only when set and otherwise keeps the current value.
 */
package splitinstall.testing;

import java.util.ArrayList;
import java.util.List;

public final class SessionStateUpdate implements StateUpdate {
    public final Long bytesDownloaded;
    public final Integer sessionId;
    public final int status;
    public final int errorCode;
    public final List moduleNames;
    public final List splitFiles;
    public final Long totalBytesToDownload;

    public SessionStateUpdate(int status, int errorCode, Integer sessionId, Long bytesDownloaded, Long totalBytesToDownload,
                              ArrayList moduleNames, ArrayList splitFiles) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.splitFiles = splitFiles;
    }

    @Override
    public final splitinstall.ServerItem update(splitinstall.ServerItem serverItem) {
        int i = this.status;
        int error = this.errorCode;
        int flag = LocalInstallManager.flag;
        // Without a current state it starts from an all-zero item with empty lists, so the first
        // update gives session id 0 unless one is supplied.
        if (serverItem == null) {
            serverItem = splitinstall.ServerItem.create(0, 0, 0, 0, 0, new ArrayList(), new ArrayList());
        }
        int intValue;
        if (this.sessionId == null) {
            intValue = serverItem.sessionId();
        } else {
            intValue = this.sessionId.intValue();
        }
        long longValue;
        if (this.bytesDownloaded == null) {
            longValue = serverItem.bytesDownloaded();
        } else {
            longValue = this.bytesDownloaded.longValue();
        }
        long totalBytes;
        if (this.totalBytesToDownload == null) {
            totalBytes = serverItem.totalBytesToDownload();
        } else {
            totalBytes = this.totalBytesToDownload.longValue();
        }
        // Inherited module names are copied into a new list; supplied ones are used as given.
        List arrayList;
        if (this.moduleNames == null) {
            if (serverItem.moduleNames() != null) {
                arrayList = new ArrayList(serverItem.moduleNames());
            } else {
                arrayList = new ArrayList();
            }
        } else {
            arrayList = this.moduleNames;
        }
        // Example: status 2, bytes 300, total 900 and all else null, applied to session 4, gives
        // session 4 at status 2 with 300 of 900 bytes and the old names and split files.
        if (this.splitFiles == null) {
            return splitinstall.ServerItem.create(intValue, i, error, longValue, totalBytes, arrayList, serverItem.splitFiles());
        }
        return splitinstall.ServerItem.create(intValue, i, error, longValue, totalBytes, arrayList, this.splitFiles);
    }
}
