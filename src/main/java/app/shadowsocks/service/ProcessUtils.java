/*
 * Forcibly terminates the given process instead of requesting a graceful shutdown.
 */
package app.shadowsocks.service;

public final class ProcessUtils {
    public static void destroy(Process process) {
        process.destroyForcibly();
    }
}
