/*
 * Receives the outcome of a listener-driven install started by DeferredSplitsTask and turns it
 * into manager state: success records the pending lists and reports status 5, failure reports
 * status 6 with the given code, and a retry request restarts the install once.
 */
package splitinstall.testing;

import java.util.List;

import splitinstall.ListenerHolder;
import splitinstall.SubscriptionDaoApi;

public final class InstallCallback implements splitinstall.InstallResultListener {
    public final List pendingSplits;
    public final boolean retried;
    public final List splitNames;
    public final LocalInstallManager manager;
    public final List pendingSplitFiles;
    public final long timestamp;

    public InstallCallback(long timestamp, LocalInstallManager splitInstallManager,
                           List pendingSplits, List pendingSplitFiles, List splitNames, boolean retried) {
        this.manager = splitInstallManager;
        this.pendingSplits = pendingSplits;
        this.pendingSplitFiles = pendingSplitFiles;
        this.timestamp = timestamp;
        this.retried = retried;
        this.splitNames = splitNames;
    }

    @Override
    public final void onInstalled() {
        // The lists are added before the state changes, matching DeferredSplitsTask's no-listener
        // path.
        this.manager.pendingSplits.addAll(this.pendingSplits);
        this.manager.pendingSplitFiles.addAll(this.pendingSplitFiles);
        this.manager.updateState(5, 0, null,
                Long.valueOf(this.timestamp), Long.valueOf(this.timestamp), null, null);
    }

    @Override
    public final void onFailed(int i) {
        this.manager.updateState(6, i, null, null, null, null, null);
    }

    @Override
    public final void onRetry() {
        // The retry uses a new callback with retried true, so a second retry request is ignored
        // and leaves the state unchanged.
        if (!this.retried) {
            List list = this.splitNames;
            List splits = this.pendingSplits;
            List splitFiles = this.pendingSplitFiles;
            long time = this.timestamp;
            LocalInstallManager splitInstallManager = this.manager;
            ((SubscriptionDaoApi) ListenerHolder.listenerRef.get())
                    .startInstall(list, new InstallCallback(time, splitInstallManager, splits,
                            splitFiles, list, true));
        }
    }
}
