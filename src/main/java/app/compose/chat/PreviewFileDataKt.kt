/*
 * Shows a square thumbnail for a file about to be sent, with a small clear button in the top-end
 * corner. A mutable state starts as null, and while it is null the card shows a spinner. A
 * LaunchedEffect fills that state on the IO dispatcher. For an image, it decodes the Base64
 * payload into a Bitmap. For any other file, it uses a generic drawable. Coil's AsyncImage then
 * renders whichever model the state holds.
 */
package app.compose.chat

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vpn.FileDataToSend
import ru.nortebex.app.R
import app.logging.ErrorLogger

@Composable
fun PreviewFileData(
    modifier: Modifier = Modifier,
    fileData: FileDataToSend,
    size: Float = 86f,
    onClick: () -> Unit = {},
) {
    // holds either a decoded Bitmap or a drawable resource id
    val image = remember {
        // remember has no key, so when fileData changes the previous preview stays on screen until
        // the new effect writes over it.
        mutableStateOf<Any?>(null)
    }

    // Keyed on fileData, so a different value cancels the running decode and starts a new one; the
    // Base64 and bitmap work runs on IO rather than the main thread.
    LaunchedEffect(fileData) {
        withContext(Dispatchers.IO) {
            try {
                if (fileData.isImage()) {
                    //preview for images
                    if (!fileData.getFileData().isNullOrBlank()) {
                        // Flag 0 is Base64.DEFAULT; when the data is null or blank this branch is
                        // skipped, image stays null and the spinner keeps showing.
                        val decodedBytes = Base64.decode(fileData.getFileData(), 0)
                        // decodeByteArray returns null for bytes it cannot decode, which likewise
                        // leaves the spinner in place.
                        image.value = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                    }
                } else {
                    // Non-image files get a resource id instead of a Bitmap; AsyncImage accepts
                    // either as its model.
                    image.value = R.drawable.chat_file
                }
            } catch (ex: Exception) {
                // Malformed Base64 makes decode throw IllegalArgumentException; it is logged here
                // and the state is left unchanged.
                ErrorLogger.log(ex, true)
            }
        }
    }

    Box(
        modifier = modifier.padding(8.dp)
    ) {
        Card(modifier = Modifier.size(size.dp)) {
            val imageLocal = image.value
            when {
                imageLocal == null -> {
                    Box(
                        modifier = Modifier.size(size.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner is half the card size, e.g. the default 86 gives 43dp.
                        CircularProgressIndicator(modifier = Modifier.size((size / 2).dp))
                    }
                }
                else -> {
                    Box(
                        modifier = Modifier.size(size.dp)
                    ) {
                        AsyncImage(
                            model = imageLocal,
                            contentDescription = fileData.getFileName(),
                            modifier = Modifier.size(size.dp).clip(CardDefaults.shape),
                            contentScale = ContentScale.Crop
                        )
                        // The overlay matches the card size and is inset by 8dp, which pins the
                        // clear button near the top-end corner.
                        Box(
                            modifier = Modifier.size(size.dp).padding(8.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // onClick fires only from this 20dp circle, not from the card, and the
                            // button exists only once a preview has been set.
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .background(Color.Transparent, CircleShape)
                                    .clip(CircleShape)
                                    .clickable { onClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
