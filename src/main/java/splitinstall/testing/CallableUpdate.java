/*
 * Turns a pending install request into a state transition: update() runs a StateCallable against
 * the current state and returns the new state it builds.
 */
package splitinstall.testing;

import common.TunnelException;

public final class CallableUpdate implements StateUpdate {
    public final splitinstall.InstallRequest config;

    public CallableUpdate(splitinstall.InstallRequest installRequest) {
        this.config = installRequest;
    }

    @Override
    public final splitinstall.ServerItem update(splitinstall.ServerItem serverItem) {
        StateCallable stateCallable = new StateCallable(serverItem, this.config);
        int flag = TunnelException.flag;
        Object result;
        // Runtime exceptions pass through unchanged; any checked exception, which @SneakyThrows
        // lets call() raise without declaring it, is wrapped in TunnelException for the caller to
        // unwrap.
        try {
            result = stateCallable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new TunnelException("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.",
                    e);
        }
        return (splitinstall.ServerItem) result;
    }
}
