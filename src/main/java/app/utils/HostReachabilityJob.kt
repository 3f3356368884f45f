/*
 * Checks on the IO dispatcher whether the host part of a URL answers a reachability probe within
 * 1500 ms. The scheme and any path are removed first. Blank input, a blank host, or any exception
 * gives false, and exceptions are passed to the error logger.
 */
package app.utils

import android.net.TrafficStats
import app.logging.ErrorLogger
import java.net.InetAddress
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostReachabilityJob(
    private val scope: CoroutineScope,
    private val host: String
) {

    suspend fun run(): Boolean {
        val boolean = withContext(Dispatchers.IO) {
            if (host.isBlank()) {
                return@withContext false
            }
            try {
                // Tags this thread's network traffic for TrafficStats, using the length of the
                // host string as the tag.
                TrafficStats.setThreadStatsTag(host.length)
                val pureHostNameWithoutProtocol = Pattern.compile("^http(s)?://")
                    .matcher(host)
                    .replaceAll("")
                val split = pureHostNameWithoutProtocol.split("/")
                var hostname = split.firstOrNull() ?: return@withContext false
                if (hostname.isBlank()) {
                    return@withContext false
                }
                // An unknown host makes getByName throw, which ends in the catch and returns
                // false.
                var available = InetAddress.getByName(hostname)
                available.isReachable(1500)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
                false
            }
        }
        return boolean
    }
}
