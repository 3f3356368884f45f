/*
 * Renders one clickable profile list row: an optional leading image, a title with an optional
 * subtitle, an optional caption, an optional round marker and a trailing icon. The image source
 * and its inner padding come from buildImageModel and placeholderMode. ProfileItem calls both when
 * it is first composed, and again from an effect whenever imageId or iconResId change. Both
 * results live in remembered state that the row reads while drawing.
 */
package app.subscription.ui

import android.content.Context
import j1.*

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme

import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

import app.extensions.justHorizontalSpace
import app.modifiers.captionContainer
import app.theme.AppColors
import app.theme.LocalAppColors
import ru.nortebex.app.R

@Composable
fun ProfileItem(
        text: String,
        subtitle: String = "",
        caption: String = "",
        showCaption: Boolean = false,
        iconResId: Int? = null,
        imageId: Any? = null,
        showDivider: Boolean = false,
        onClick: () -> Unit,
    ) {

        val appColors: AppColors = LocalAppColors.current

        val context = LocalContext.current
        // remember has no keys, so this first value would otherwise stay for good; only the
        // LaunchedEffect below refreshes it when the inputs change. context is not an effect key,
        // so a new context alone does not rebuild the model.
        val imageModel: MutableState<Any?> = remember { mutableStateOf(buildImageModel(iconResId, imageId, context)) }
        val imagePlaceholder = remember { mutableStateOf(placeholderMode(imageId).dp) }
        // Reruns whenever imageId or iconResId differs from the last composition, since Unit never
        // changes. On its first run it just recomputes the same values the remember calls already
        // produced.
        LaunchedEffect(Unit, imageId, iconResId) {
            imageModel.value = buildImageModel(iconResId, imageId, context)
            imagePlaceholder.value = placeholderMode(imageId).dp
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .background(appColors.background)
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {

            justHorizontalSpace(16.dp)

            // A null model (no iconResId, and an imageId that is neither String nor Int) drops
            // both the image and its 16dp gap, so the text starts right after the first spacer.
            if (imageModel.value != null) {
                // The padding is applied inside the 40dp box: when placeholderMode gives 5, the
                // picture is drawn in 30dp; when it gives 0, the picture fills all 40dp.
                AsyncImage(
                    model = imageModel.value,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).padding(imagePlaceholder.value)
                )

                justHorizontalSpace(16.dp)
            }

            // weight(1f) gives the text column all the width left over by the fixed-size pieces,
            // which pushes the caption, marker and icon to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = text,
                    color = appColors.title,
                    style = MaterialTheme.typography.bodyLarge)
                // Blank subtitles, including ones made only of spaces, are skipped rather than
                // drawn as an empty line.
                if (!subtitle.isBlank()) {
                    Text(
                        text = subtitle,
                        color = appColors.subtitle,
                        style = MaterialTheme.typography.bodyMedium)
                }
            }

            // A blank caption shows nothing and also leaves out the 10dp gap. When a caption is
            // present, showCaption chooses the boxed style over plain subtitle-coloured text.
            if (!caption.isBlank()) {
                if (showCaption) {
                    Box(modifier = Modifier.captionContainer()) {
                        Box(modifier = Modifier.background(j1.k0_2.c)) {
                            Text(
                                text = caption,
                                color = j1.k0_2.h,
                                style = MaterialTheme.typography.labelSmall)
                        }
                    }
                } else {
                    Text(
                        text = caption,
                        color = appColors.subtitle,
                        style = MaterialTheme.typography.labelSmall)
                }
                justHorizontalSpace(10.dp)
            }

            // When set, draws a 12dp filled circle followed by a 16dp gap, placed before the
            // trailing icon.
            if (showDivider) {
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .background(Color(0xFFD74947), CircleShape)
                )
                justHorizontalSpace(16.dp)
            }

            // Tinted with the same title colour as the main text.
            Image(
                imageVector = k0.c_2.a(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(appColors.title)
            )

            justHorizontalSpace(24.dp)
        }
}

fun buildImageModel(iconResId: Int?, imageId: Any?, context: Context): Any? {
    // 1) Приоритет: явный drawable
    if (iconResId != null) return iconResId

    // 2) Путь к asset
    if (imageId is String) {
        return ImageRequest.Builder(context)
            .data("file:///android_asset/${imageId}")
            .decoderFactory(o6.t_2.a_2(0))
            .build()
    }

    // 3) Если imageId — ресурс drawable (Int), он используется как есть
    if (imageId is Int) return imageId

    return null
}

// Отступ (в dp) вокруг изображения профиля: 5 без изображения и для стандартных иконок профиля, иначе 0
fun placeholderMode(imageId: Any?): Int {

    // Only this check looks at whether an image is absent, so a set iconResId with a null imageId
    // still gets 5dp.
    if (imageId == null) {
        return 5
    }

    // For example, imageId = R.drawable.phone_auth_profile gives 5, while any other Int or any
    // String gives 0.
    return if (imageId is Int && imageId in listOf<Int>(R.drawable.phone_auth_profile, R.drawable.email_auth_profile)) {
        5
    } else {
        0
    }
}
