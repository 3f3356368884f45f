/*
 * Base RecyclerView adapter with a replaceable item list that decides once whether to draw dark,
 * from the stored theme setting or the system night mode.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView
import app.device.LooperUtil
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ThemedListAdapter<T, VH : RecyclerView.ViewHolder>(
    var items: List<T>
) : RecyclerView.Adapter<VH>() {
    constructor(size: Int) : this(emptyList())

    fun updateItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Null until initTheme has resolved it; after that, initTheme leaves it unchanged.
     */
    var nightMode: Boolean? = null

    suspend fun initTheme(context: Context) {
        withContext(Dispatchers.IO) {
            if (nightMode == null) {
                LooperUtil.ensureLoopers()
                val settObj = SettingUtils(context).readSettings()
                val selTheme = settObj.selectedTheme
                // Theme 0 follows the system night mode, otherwise 2 means dark
                nightMode = if (selTheme == 0) {
                    // The mask keeps just the night bits of uiMode.
                    val flags =
                        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    flags == Configuration.UI_MODE_NIGHT_YES
                } else {
                    selTheme == 2
                }
            }
        }
    }

    /**
     * Each position is its own view type, e.g. row 3 is type 3, so holders are only recycled for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemCount(): Int = items.size
}
