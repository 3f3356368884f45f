/*
 * Runnable that delivers one session state to the manager's state tracker and then to its session
 * store, in that order.
 */
package splitinstall.testing;

public final class NotifyStateTask implements Runnable {
    public final LocalInstallManager manager;
    public final splitinstall.ServerItem state;

    public NotifyStateTask(LocalInstallManager splitInstallManager,
                           splitinstall.ServerItem state) {
        this.manager = splitInstallManager;
        this.state = state;
    }

    @Override
    public final void run() {
        // The state is fixed when the task is created, not read when it runs.
        LocalInstallManager splitInstallManager = this.manager;
        splitInstallManager.stateTracker.onStateUpdate(this.state);
        splitInstallManager.sessionStore.onStateUpdate(this.state);
    }
}
