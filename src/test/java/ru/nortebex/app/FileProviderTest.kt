/*
 * Checks that StorageUtils.FileUris.toContentUri turns a file under the cache's files_chat folder
 * into a content URI of the app's provider. It then checks that querying that URI through the
 * content resolver gives back the file's display name and size. The FileProvider's JVM-wide path
 * cache is emptied before each test so the provider reads this test's folders.
 */
package ru.nortebex.app

import org.junit.Before
import android.provider.OpenableColumns
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.StorageUtils

@RunWith(RobolectricTestRunner::class)
// The provider needs no more than a plain Application.
@Config(application = android.app.Application::class)
class FileProviderTest {
    @Before
    fun providerCache() = clearFileProviderCache()

    @Test
    fun chatFileInTheCacheIsSharedThroughTheAppProvider() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "files_chat/report.txt").apply {
            parentFile!!.mkdirs()
            writeText("diagnostics")
        }

        // The !! makes the test fail at once if no content URI is produced for the file.
        val uri = StorageUtils.FileUris.toContentUri(context, file)!!

        assertEquals("content", uri.scheme)
        // The authority must be the one the app's provider is registered under, or the resolver
        // query below finds no provider.
        assertEquals("ru.evsania.app.provider", uri.authority)
        // The provider maps the URI back to the file: its name and size.
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("report.txt", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            // 11 is the byte length of "diagnostics" written above.
            assertEquals(11L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }
}
