/*
 * Function from the current session state, possibly null, to the next one.
 */
package splitinstall.testing;

public interface StateUpdate {
    splitinstall.ServerItem update(splitinstall.ServerItem serverItem);
}
