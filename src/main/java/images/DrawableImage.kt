package images

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The drawable resource [id] as an image. */
@Composable
fun DrawableImage(id: Int, contentDescription: String?, modifier: Modifier = Modifier) {
    Image(painterResource(id), contentDescription, modifier)
}

/** The drawable resource [id] as an image (the name the list screens use). */
@Composable
fun ResourceImage(id: Int, contentDescription: String?, modifier: Modifier = Modifier) {
    DrawableImage(id, contentDescription, modifier)
}
