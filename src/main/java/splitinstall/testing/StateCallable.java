/*
 * Builds the state for a new install session from a request, refusing with
 * InstallStateException(-1) when the current status is anything but 0, 5, 6 or 7.
 */
package splitinstall.testing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

public final class StateCallable implements Callable {
    public final splitinstall.InstallRequest config;
    public final splitinstall.ServerItem state;

    public StateCallable(splitinstall.ServerItem serverItem,
                         splitinstall.InstallRequest installRequest) {
        this.state = serverItem;
        this.config = installRequest;
    }

    @Override
    @SneakyThrows
    public final Object call() {
        int i = LocalInstallManager.flag;
        if (this.state != null) {
            int g = this.state.status();
            if (!(g == 0 || g == 5 || g == 6 || g == 7)) {
                throw new splitinstall.InstallStateException(-1);
            }
        }
        // The new id is one past the previous, or 1 if none; the session starts at status 1 with
        // zero bytes, the request's module names and no split files.
        return splitinstall.ServerItem.create(this.state != null ? this.state.sessionId() + 1 : 1, 1, 0,
                0, 0, this.config.moduleNames, new ArrayList());
    }
}
