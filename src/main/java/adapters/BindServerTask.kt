/*
 * Tints a server row's bolt icon by theme and by whether the server has configuration text, and in
 * dark theme also turns its title and subtitle white. Colors are resolved on whatever dispatcher
 * calls this suspend function, and only the view writes switch to Dispatchers.Main, so it may be
 * started off the main thread.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import app.vpn.VpnServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache

suspend fun AdaptersAllServers.bindServerTask(
    ctx: Context,
    item: VpnServerData,
    holder: AdaptersAllServers.ViewHolder
) {
    // initTheme runs first so nightMode is read after it is set up; a null value falls into the
    // light-theme branch.
    initTheme(ctx)
    val night = nightMode
    if (night == null || !night) {
        // Светлая тема: цвет иконки зависит от наличия конфигурации
        if (!item.configData.isBlank()) {
            val greenColor = ColorCache.fromContext(holder.binding.container.context).getColor(R.color.bolt_default_color)
            withContext(Dispatchers.Main) {
                holder.binding.boltIcon.imageTintList = ColorStateList.valueOf(greenColor)
            }
        } else {
            val lockBlueColor = ColorCache.fromContext(holder.binding.container.context).getColor(R.color.lock_servers_tint)
            withContext(Dispatchers.Main) {
                holder.binding.boltIcon.imageTintList = ColorStateList.valueOf(lockBlueColor)
            }
        }
    } else {
        // Тёмная тема — белый текст
        val whiteColor = ctx.getColor(R.color.white)
        withContext(Dispatchers.Main) {
            holder.binding.titleText.setTextColor(whiteColor)
            holder.binding.subtitleText.setTextColor(whiteColor)
        }
        
        // Цвет иконки зависит от наличия конфигурации
        val boltColor = if (item.configData.isBlank()) {
            Color.WHITE
        } else {
            ColorCache.fromContext(holder.binding.container.context).getColor(R.color.bolt_default_color)
        }
        
        withContext(Dispatchers.Main) {
            holder.binding.boltIcon.imageTintList = ColorStateList.valueOf(boltColor)
        }
    }
}
