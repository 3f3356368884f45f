/*
 * Suspends, blocking its thread in waitFor, until the held process exits, then sends the exit code
 * to the channel.
 */
package app.shadowsocks.service

import kotlinx.coroutines.channels.SendChannel

private suspend inline fun awaitProcessExit(holder: ErrorResultFactory.ProcessHolder, channel: SendChannel<Int>) {
    channel.send(holder.process.waitFor())
}
