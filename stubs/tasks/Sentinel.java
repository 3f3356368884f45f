// Stand-in for an R8-shortened name: tasks.Sentinel is a library's shared marker object; callers
// (VolumeInfoAdapter.then) only read Sentinel.value.
package tasks;

public final class Sentinel {
    public static final Object value = new Object();

    private Sentinel() {
    }
}
