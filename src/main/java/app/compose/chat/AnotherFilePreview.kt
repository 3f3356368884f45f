/*
 * Renders a chat attachment as a fixed-width row with the file name, its size and a thumbnail
 * slot, and opens the file in an outside viewer when tapped. On first composition it asks
 * LoadAttachDataCoroutine to fill state from local storage and, if that fails, collects the
 * attachment flow from ApiModule, passing each response to AttachFileCoroutine. Those helpers
 * write into the remembered states declared here (show, bitmaps, fileInfo, uri, loadingMaxWidth),
 * and the layout recomposes from them. The tap action only does something once both uri and
 * fileInfo are set.
 */
package app.compose.chat

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import app.logging.logError

import app.model.AttachFileInfo
import app.model.ChatMessage
import app.model.fileName
import app.model.fileSize

import ru.nortebex.app.R
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils

import app.device.AppState

import theme.ImagePreviewSize

import app.utils.SizeUtils as FileSizeFormatter

/**
 * chatId is both the id sent to the server and the key passed as fileId for the locally cached
 * attachment info.
 */
@Composable
fun AnotherFilePreview(chatId: Long, chatMessage: ChatMessage) {

    // observeAsState starts from false, so the first frames treat the app as not busy until the
    // LiveData emits.
    val loaded = AppState.busy.observeAsState(false)

    val roundAll12ShapeA8 = remember { mutableStateOf(Color.Black) }
    // Re-runs each time the busy flag changes, so both texts are LightGray while busy and Black
    // otherwise.
    LaunchedEffect(loaded.value) {
        roundAll12ShapeA8.value = if (loaded.value) {
            Color.LightGray
        } else {
            Color.Black
        }
    }

    val context = LocalContext.current
    val uri = remember { mutableStateOf<Uri?>(null) }
    // True while the attachment is being resolved; it puts the spinner in place of the icon or
    // bitmap.
    val loadingMaxWidth = remember { mutableStateOf(false) }
    // Whether the attachment is an image; it enlarges the thumbnail slot and picks the bitmap over
    // the file icon.
    val show = remember { mutableStateOf(false) }

    // Example: when show turns true the slot grows from 46.dp to ImagePreviewSize and its corners
    // go from 50 percent (a circle) to 12 percent, both over 500 ms.
    val imageMaxWidth = animateDpAsState(
        if (show.value) ImagePreviewSize else 46.dp,
        animationSpec = tween(durationMillis = 500),
        label = ""
    )
    val cornerPercent = animateIntAsState(
        if (show.value) 12 else 50,
        animationSpec = tween(durationMillis = 500)
    )

    val fileInfo = remember { mutableStateOf<AttachFileInfo?>(null) }
    val bitmaps = remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on Unit, so it runs once while this composable stays in composition; leaving
    // composition cancels the flow collection.
    LaunchedEffect(Unit) {
        loadingMaxWidth.value = true
        val storageUtils = StorageUtils(context)
        // A locally stored copy makes the server request unnecessary
        val isSuspended = withContext(Dispatchers.IO) {
            // show ends up set to whether the file is an image.
            LoadAttachDataCoroutine(storageUtils, chatId, chatMessage, context, show, bitmaps, fileInfo, uri)
        }
        // AttachFileCoroutine, which usually clears the spinner, never runs on a local hit, so it
        // is cleared here.
        if (isSuspended) {
            loadingMaxWidth.value = false
            return@LaunchedEffect
        }
        // Reached only when the local lookup returned false; the flow is collected inside this
        // effect, so each emission is handled in order and a later one overwrites earlier state.
        ApiModule(context).getAttachFile(chatId)
            .onEach {
                // show receives isImage, and loadingMaxWidth is cleared after the file is saved.
                AttachFileCoroutine(storageUtils, chatMessage, context, show, bitmaps, fileInfo, uri, loadingMaxWidth, it)
            }
            .catch {
                // An exception from the request or from AttachFileCoroutine ends the collection;
                // clearing the flag lets the slot show whatever state was reached so far.
                CatchHandlerCoroutine(it)
                loadingMaxWidth.value = false
            }
            .collect()
    }

    Row(modifier = Modifier
        .width(300.dp)
        .heightIn(min = 70.dp)
        .padding(end = 20.dp)
        .clickable {
            // Tapping does nothing until the file has been located or saved and its info is known.
            if (uri.value != null && fileInfo.value != null) {
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    // Grants the receiving app temporary read access to the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val type = if (fileInfo.value!!.isImage()) {
                        "image/*"
                    } else {
                        "text/*"
                    }
                    intent.setDataAndType(uri.value, type)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Failures such as no app handling the type are logged instead of ending the
                    // tap with a crash.
                    logError(e, true)
                }
            }
        }) {
        Column(
            modifier = Modifier
                .padding(end = 10.dp)
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Empty until fileInfo is set; long names are cut at two lines.
            Text(
                text = fileInfo.value?.fileName ?: "",
                color = roundAll12ShapeA8.value,
                textAlign = TextAlign.End,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = FileSizeFormatter(context).fixAttachedFileSize(fileInfo.value?.fileSize),
                color = roundAll12ShapeA8.value,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Box(modifier = Modifier.padding(vertical = 8.dp)) {
            Box(
                modifier = Modifier
                    .size(imageMaxWidth.value)
                    .background(Color.Gray, RoundedCornerShape(percent = cornerPercent.value)),
                contentAlignment = Alignment.Center
            ) {
                // The spinner takes priority; the bitmap or icon appears only once loading is
                // cleared.
                if (loadingMaxWidth.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = Color.Black,
                        strokeWidth = 3.dp
                    )
                } else {
                    if (show.value) {
                        // An image with no bitmap leaves the slot as an empty gray shape.
                        if (bitmaps.value != null) {
                            val bitmap = bitmaps.value!!
                            // The gray background is drawn with the rounded shape but does not
                            // clip this child, so the bitmap keeps square corners.
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(imageMaxWidth.value)
                                    .clip(RoundedCornerShape(ZeroCornerSize))
                            )
                        }
                    } else {
                        // Non-image attachments show the chat_file icon at 20.dp inside the 46.dp
                        // circle.
                        Image(
                            painter = painterResource(id = R.drawable.chat_file),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}
