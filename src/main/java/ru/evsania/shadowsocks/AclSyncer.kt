/*
 * Downloads one ACL list, named by the "route" input, from shadowsocks.org and saves it to the
 * local file that AclPaths gives for that name. The work runs on the IO dispatcher through a
 * Firebase-instrumented connection, and HttpFetch reads the whole body as text. I/O errors are
 * logged and the work is retried.
 */
package ru.evsania.shadowsocks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import network.HttpFetch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class AclSyncer(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val acl = inputData.getString("route")!!
            val url =
                URL("https://shadowsocks.org/acl/android/v1/$acl.acl")
            val connection: URLConnection = url.openConnection()
            val httpConnection: HttpURLConnection = FirebasePerfUrlConnection
                .instrument(connection) as HttpURLConnection
            val out: String = HttpFetch.fetch(httpConnection) { conn ->
                val result: String = conn.inputStream.bufferedReader().use { inp -> inp.readText() }
                result
            }
            val fileNew = AclPaths.fileFor(acl)
            // printWriter replaces any earlier file contents with the new body.
            fileNew.printWriter().use { it.write(out) }
            return@withContext Result.success()
        } catch (e: IOException) {
            ErrorLogger.log(e, true)
            // runAttemptCount starts at 0, so attempts 0 to 5 retry, and the seventh failing run
            // returns failure.
            if (runAttemptCount > 5) Result.failure() else Result.retry()
        }
    }
}
