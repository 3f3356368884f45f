/*
 * Round-trips a chat attachment through StorageUtils. Before anything is saved,
 * LoadAttachDataCoroutine reports no local copy. AttachFileCoroutine, given an API response
 * carrying a Base64 file, then stores it, clears the loading flag and sets a content Uri whose
 * bytes match the original. After that Uri is cleared, LoadAttachDataCoroutine finds the stored
 * copy by attachment id 42 and fills in both the attachment info and the Uri. The coroutines
 * report results by writing the mutableStateOf holders passed to them.
 */
package app.compose.chat

import org.junit.Before
import ru.nortebex.app.clearFileProviderCache
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import app.model.AttachFileInfo
import app.model.BaseApiResponse
import app.model.ChatMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.StorageUtils

/** A chat attachment fetched from the API is stored, then found again from local storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachFileCoroutineTest {
    @Before
    fun providerCache() = clearFileProviderCache()

    @Test
    fun fetchedAttachmentIsSavedAndLoadedBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val storage = StorageUtils(context)
        val bytes = "hello chat file".toByteArray()
        // Id 42 matches the id later passed to LoadAttachDataCoroutine. The content is the Base64
        // form of the plain bytes.
        val info = AttachFileInfo(42L, Base64.encodeToString(bytes, Base64.DEFAULT), "note.txt", false)
        val message = ChatMessage(7L, "user", "file", "2026-12-17T05:00:00", null)
        val showImage = mutableStateOf(true)
        val image = mutableStateOf<Bitmap?>(null)
        val attach = mutableStateOf<AttachFileInfo?>(null)
        val data = mutableStateOf<Uri?>(null)
        val loading = mutableStateOf(true)

        // Nothing stored yet: no local copy.
        assertFalse(LoadAttachDataCoroutine(storage, 42L, message, context, showImage, image, attach, data))

        AttachFileCoroutine(storage, message, context, showImage, image, attach, data, loading,
            BaseApiResponse(result = info))
        assertFalse(loading.value)
        assertNotNull(data.value)
        // Reading through the content resolver checks that the Uri resolves and holds the decoded
        // bytes, not the Base64 text.
        val saved = context.contentResolver.openInputStream(data.value!!)!!.readBytes()
        assertEquals("hello chat file", String(saved))

        // Cleared so the assertNotNull below proves that LoadAttachDataCoroutine set the Uri
        // again.
        data.value = null
        assertTrue(LoadAttachDataCoroutine(storage, 42L, message, context, showImage, image, attach, data))
        assertEquals("note.txt", attach.value!!.getFileName())
        assertNotNull(data.value)
    }
}
