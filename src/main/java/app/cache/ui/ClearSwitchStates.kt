package app.cache.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.subscription.VerticalSpacer

// Readers of the cleaner's switches: the page keeps one MutableState a category.
internal fun isImagesChecked(image: MutableState<Boolean>): Boolean = image.value

internal fun isVideoChecked(video: MutableState<Boolean>): Boolean = video.value

internal fun isAudioChecked(music: MutableState<Boolean>): Boolean = music.value

internal fun isCacheChecked(cache: MutableState<Boolean>): Boolean = cache.value

/** A gap of [height] dp in a column, as VerticalSpacer. */
@Composable
internal fun ColumnSpaceDp(height: Int) = VerticalSpacer(height)
