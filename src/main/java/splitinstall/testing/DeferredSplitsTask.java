/*
 * Final step of a simulated install, run on the manager's executor after progress polling: it
 * reports cancellation, passes the work to a registered listener with an InstallCallback, or, with
 * no listener, records the pending lists on the manager and reports status 5.
 */
package splitinstall.testing;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import splitinstall.ListenerHolder;
import splitinstall.SubscriptionDaoApi;

public final class DeferredSplitsTask implements Runnable {
    public final List moduleNames;
    public final LocalInstallManager manager;
    public final List pendingSplits;
    public final List pendingSplitFiles;
    public final long timestamp;

    public DeferredSplitsTask(long timestamp, LocalInstallManager splitInstallManager,
                              List moduleNames, List pendingSplits, List pendingSplitFiles) {
        this.manager = splitInstallManager;
        this.moduleNames = moduleNames;
        this.pendingSplits = pendingSplits;
        this.pendingSplitFiles = pendingSplitFiles;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        List list = this.moduleNames;
        List splits = this.pendingSplits;
        List splitFiles = this.pendingSplitFiles;
        long time = this.timestamp;
        LocalInstallManager splitInstallManager = this.manager;
        // Cancellation wins over everything else and ends the session with status 6 and error -6.
        if (splitInstallManager.cancelled.get()) {
            splitInstallManager.updateState(6, -6, null, null, null, null, null);
            return;
        }
        AtomicReference listener = ListenerHolder.listenerRef;
        // The InstallCallback is created with retried false, so the listener may ask for one
        // retry.
        if ((SubscriptionDaoApi) listener.get() != null) {
            ((SubscriptionDaoApi) listener.get()).startInstall(list, new InstallCallback(time, splitInstallManager, splits, splitFiles, list, false));
            return;
        }
        // Same effect as InstallCallback.onInstalled, passing the timestamp in both value slots.
        splitInstallManager.pendingSplits.addAll(splits);
        splitInstallManager.pendingSplitFiles.addAll(splitFiles);
        splitInstallManager.updateState(5, 0, null, Long.valueOf(time), Long.valueOf(time), null, null);
    }
}
