/*
 * Shows one chat attachment as a row with a preview box, the file name and its formatted size, and
 * opens the file in another app when the row is tapped. On first composition a launched effect
 * looks for a stored copy on the IO dispatcher and stops there if a file URI resolves. Otherwise
 * it collects the API flow, saves the content and the record, and fills the same state holders.
 * These remembered holders are shared by the effect, the open-file lambda and the layout:
 * isLoading switches between spinner and preview, and showImage drives the animated size, the
 * corner shape and the choice of bitmap or icon.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.model.AttachFileInfo as AttachFileData
import app.model.content
import app.model.isImage
import app.model.name
import app.model.size
import app.model.ChatMessage
import ru.nortebex.app.R
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import app.theme.AppColors
import theme.Dimens
import app.utils.SizeUtils as FileSizeFormatter
import ru.evsania.api_module.modules.getAttachFileData
import ru.evsania.api_module.modules.getFile
import ru.evsania.api_module.modules.save
import ru.evsania.api_module.modules.saveFile

/**
 * The storage key for the attachment is "<message id>_<id>", so message 12 with attachment 7 uses
 * "12_7", both when reading the local copy and when saving a download.
 */
@Composable
fun MyFileDataView(
    id: Long,
    chatMessage: ChatMessage
) {
    val ctx = LocalContext.current
    val fileUri = remember { mutableStateOf<Uri?>(null) }
    // Set to true at the start of the effect and cleared at the end of every path it takes: a
    // local hit, a response with no data, a successful save, or an error.
    val isLoading = remember { mutableStateOf(false) }
    val showImage = remember { mutableStateOf(false) }
    // Animates over 500 ms between Dimens.previewSize for images and 46.dp for other files, so an
    // image row grows from the 46.dp start once showImage is set.
    val previewSize = animateDpAsState(
        targetValue = if (showImage.value) Dimens.previewSize else 46.dp,
        animationSpec = tween(500),
        label = ""
    )
    // RoundedCornerShape reads this Int as a percent: 50 turns the 46.dp box into a circle behind
    // the icon, and 20 gives the image preview a rounded square.
    val cornerPercent = animateIntAsState(
        targetValue = if (showImage.value) 20 else 50,
        animationSpec = tween(500)
    )
    val attachment = remember { mutableStateOf<AttachFileData?>(null) }
    val imageBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val fileName = remember { mutableStateOf("") }
    val fileSize = remember { mutableStateOf("") }

    // The Unit key runs the effect once while the composable stays in composition; a later change
    // of id or chatMessage does not restart it.
    LaunchedEffect(Unit) {
        isLoading.value = true
        // Until the real size is known, the size line shows the formatted value for zero bytes.
        fileSize.value = FileSizeFormatter(ctx).format(0L)
        val storage = StorageUtils(ctx)
        // Set inside the IO block and read after it, because return@withContext only leaves that
        // block and not the effect.
        var fileSaved = false

        // Use the locally stored copy if there is one.
        withContext(Dispatchers.IO) {
            val local = storage.getAttachFileData(id) ?: return@withContext
            fileName.value = local.name
            fileSize.value = FileSizeFormatter(ctx).format(local.size)
            showImage.value = local.isImage
            imageBitmap.value = local.getBitmap()
            attachment.value = local

            val partFile = storage.getFile("%s_%s".format(chatMessage.getId(), id.toString()))
            fileUri.value = StorageUtils.getFileUri(ctx, partFile)
            // A local hit counts only if a URI resolves; otherwise the name, bitmap and record set
            // above stay visible until the download overwrites them.
            fileSaved = fileUri.value != null
        }
        if (fileSaved) {
            isLoading.value = false
            return@LaunchedEffect
        }

        // Otherwise download the attachment and store it.
        ApiModule(ctx).getAttachFile(id)
            .onEach { response ->
                val m = response.data ?: run {
                    isLoading.value = false
                    return@onEach
                }
                showImage.value = m.isImage
                fileName.value = m.name
                fileSize.value = FileSizeFormatter(ctx).format(m.size)

                val dW = "%s_%s".format(chatMessage.getId(), id.toString())
                // The content is written under the shared key before the bitmap is decoded and the
                // record is saved.
                val partFile = storage.saveFile(m.content, m.name, dW)
                withContext(Dispatchers.IO) {
                    imageBitmap.value = m.getBitmap()
                    storage.save(m, chatMessage)
                }
                attachment.value = m
                fileUri.value = StorageUtils.getFileUri(ctx, partFile)
                isLoading.value = false
            }
            .catch {
                ErrorLogger.log(it, true)
                isLoading.value = false
            }
            .collect()
    }

    // Taps do nothing until both the URI and the record exist, so a tap while loading or after a
    // failed load is ignored.
    val openFile: () -> Unit = {
        if (fileUri.value != null && attachment.value != null) {
            try {
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    // Lets the receiving app read the content URI for this single view request.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // Anything that is not an image is offered with its resolved type, or as any type.
                    setDataAndType(
                        fileUri.value,
                        if (attachment.value!!.isImage) "image/*"
                        else ctx.contentResolver.getType(fileUri.value!!) ?: "*/*"
                    )
                    // Called inside apply, so this is the intent; if no app can handle it, the
                    // exception is caught and logged below.
                    ctx.startActivity(this)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }
    }

    Row(
        modifier = Modifier.clickable(onClick = openFile),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(8.dp))
        Box(modifier = Modifier.padding(vertical = 6.dp)) {
            // The white backing uses the same animated size and corner percent, so it changes
            // shape along with the preview.
            Box(
                modifier = Modifier
                    .size(previewSize.value)
                    .background(Color.White, RoundedCornerShape(cornerPercent.value)),
                contentAlignment = Alignment.Center
            ) {
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = Color.White,
                        strokeWidth = 3.dp,
                        trackColor = AppColors.accent
                    )
                } else {
                    if (showImage.value) {
                        // An image record whose bitmap is null leaves only the white box.
                        if (imageBitmap.value != null) {
                            Image(
                                bitmap = imageBitmap.value!!.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(previewSize.value)
                                    .clip(RoundedCornerShape(20))
                            )
                        }
                    } else {
                        // Files that are not images show a 20.dp icon centred in the 46.dp circle.
                        Image(
                            painter = painterResource(R.drawable.chat_file),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.padding(end = 10.dp)) {
            Text(
                text = fileName.value,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = fileSize.value,
                color = AppColors.secondaryText,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
