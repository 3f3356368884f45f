package app.subscription.ui

import androidx.compose.runtime.Composer
import components.SettingRows

/**
 * The settings row (components.SettingRows.settingRow, the lowered ProfileItem) under the name the
 * tariff item's promo-code row calls: the same eight arguments, composer, changed and default flags.
 */
object MenuItem {
    @JvmStatic
    fun show(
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
    ) = SettingRows.settingRow(text, subtitle, caption, showCaption, iconResId, imageId, showDivider, onClick, composer, changed, default)
}
