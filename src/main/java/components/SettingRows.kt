package components

import androidx.compose.runtime.Composer
import app.subscription.ui.ProfileItem
import lowered.composed

/**
 * The lowered form of the app's settings row (app.subscription.ui.ProfileItem) that the profile
 * tab's rows call: its eight arguments in order, then the composer, the changed and default flags
 * (a set bit i of [default] means argument i takes ProfileItem's default).
 */
object SettingRows {
    @JvmStatic
    fun settingRow(
        text: String,
        subtitle: String?,
        caption: String?,
        showCaption: Boolean,
        iconResId: Int?,
        imageId: Any?,
        showDivider: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        composed(composer) {
            ProfileItem(
                text = text,
                subtitle = if (default and 2 != 0 || subtitle == null) "" else subtitle,
                caption = if (default and 4 != 0 || caption == null) "" else caption,
                showCaption = if (default and 8 != 0) false else showCaption,
                iconResId = if (default and 16 != 0) null else iconResId,
                imageId = if (default and 32 != 0) null else imageId,
                showDivider = if (default and 64 != 0) false else showDivider,
                onClick = onClick
            )
        }
    }
}
