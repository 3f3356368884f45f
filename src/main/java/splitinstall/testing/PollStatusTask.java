/*
 * Simulates download progress: it reports status 2 three times with growing byte counts, sleeping
 * between reports, and hands off to DeferredSplitsTask unless the session has meanwhile reached a
 * stopping status.
 */
package splitinstall.testing;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class PollStatusTask implements Runnable {
    public final long timeoutMillis;
    public final LocalInstallManager manager;
    public final List moduleNames;
    public final List splitNames;
    public final List pendingSplitFiles;

    public PollStatusTask(long timeoutMillis, LocalInstallManager splitInstallManager,
                          ArrayList moduleNames, ArrayList pendingSplitFiles, List splitNames) {
        this.manager = splitInstallManager;
        this.timeoutMillis = timeoutMillis;
        this.moduleNames = moduleNames;
        this.pendingSplitFiles = pendingSplitFiles;
        this.splitNames = splitNames;
    }

    @Override
    public final void run() {
        // limit receives the total byte count that SplitIntentsTask reads from the current state.
        long limit = this.timeoutMillis;
        List list = this.moduleNames;
        List splitFiles = this.pendingSplitFiles;
        List names = this.splitNames;
        long progress = 0;

        // Reports progress in three steps; stops without continuing once the session reaches status 6, 7 or 9.
        int attempt = 0;
        while (attempt < 3) {
            // Each step adds a third of limit, capped at limit: 900 gives 300, 600, 900, while 10
            // gives 3, 6, 9 because of integer division.
            progress = Math.min(limit, (limit / 3) + progress);
            LocalInstallManager splitInstallManager = this.manager;
            splitInstallManager.updateState(2, 0, null,
                    Long.valueOf(progress), Long.valueOf(limit), null, null);
            SystemClock.sleep(LocalInstallManager.pollIntervalMillis);
            // Status is read after the sleep, so a change made during the pause stops the loop.
            Object obj = splitInstallManager.currentState.get();
            int g = ((splitinstall.ServerItem) obj).status();
            if (g == 9) {
                return;
            }
            if (g == 7) {
                return;
            }
            if (g == 6) {
                return;
            }
            attempt++;
        }
        LocalInstallManager splitInstallManager = this.manager;
        // The lists pass on by position: the intent list becomes DeferredSplitsTask's first list
        // and this task's last list becomes its third.
        splitInstallManager.executor.execute(new DeferredSplitsTask(limit,
                splitInstallManager, list, splitFiles, names));
    }
}
