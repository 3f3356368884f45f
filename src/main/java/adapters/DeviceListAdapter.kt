/*
 * Shows NotificationData entries as item_notification rows with a month-and-year header, a full
 * timestamp, an emoji icon, a localized HTML title and summary, and a read/unread check. A row
 * whose dateActLabel matches the previous row's hides its header and shows a divider, so rows
 * sharing a label sit under one header. Row and check clicks go to DeviceActionClickListener and
 * DeviceToggleClickListener with this adapter, the binding and the item. Holders are built by
 * looking up each required child view by id and wrapping them in DeviceBinding.
 */
package adapters

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.NotificationData
import app.ui.binding.DeviceBinding
import com.google.android.material.textview.MaterialTextView
import app.utils.SettingUtils
import app.logging.ErrorLogger
import ru.nortebex.app.R
import ru.evsania.api_module.utils.DateTimeUtils

class DeviceListAdapter(
    val onItemClick: (DeviceBinding, NotificationData, Boolean) -> Unit
) : ListAdapter<NotificationData, RecyclerView.ViewHolder>(DeviceDiffCallback()) {
    /**
     * Each position is its own view type, so a recycled holder is only ever rebound at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as NotificationViewHolder).binding
        val viewData = getItem(position)

        // номер месяца приходит числом, название месяца берётся из ресурсов
        val monthNum = DateTimeUtils.reformatIsoDateTime("MM", viewData.dateAct)
        // Plain and zero-padded month strings both map to a 0-based index into month_single, so
        // "03" or "3" gives 2; anything else gives null.
        val localMockChunk = when(monthNum) {
            "1", "01" -> 0
            "2", "02" -> 1
            "3", "03" -> 2
            "4", "04" -> 3
            "5", "05" -> 4
            "6", "06" -> 5
            "7", "07" -> 6
            "8", "08" -> 7
            "9", "09" -> 8
            "10" -> 9
            "11" -> 10
            "12" -> 11
            else -> null
        }

        val monthsList = binding.root.context.resources.getStringArray(R.array.month_single)
        // A null index, or an index past the end of the array, leaves the month name empty, so the
        // header becomes a space followed by the year.
        val localMonthName = localMockChunk?.let { monthsList.getOrNull(it) } ?: ""

        val yearNum = DateTimeUtils.reformatIsoDateTime("yyyy", viewData.dateAct)
        val text = "%s %s".format(localMonthName, yearNum)
        binding.date.text = text

        binding.container.setOnClickListener(DeviceActionClickListener(this, binding, viewData))

        // Produces the pattern dd.MM.yyyy HH:mm for reformatIsoDateTime.
        val timeFormat = "%s.%s.%s %s:%s".format("dd", "MM", "yyyy", "HH", "mm")
        val formattedTime = DateTimeUtils.reformatIsoDateTime(timeFormat, viewData.dateAct)
        binding.time.text = formattedTime

        binding.icon.text = viewData.emoji

        val shortText: String
        val title: String

        // selectedLang 1 shows the English title and summary; every other value shows the Russian
        // ones.
        if (SettingUtils(binding.root.context).readSettings().selectedLang == 1) {
            shortText = viewData.shortContentEn
            title = viewData.nameEn
        } else {
            shortText = viewData.shortContentRu
            title = viewData.nameRu
        }

        // Legacy HTML mode parses tags in the texts, so they render as styling instead of
        // appearing literally.
        val shortContent: Spanned = HtmlCompat.fromHtml(shortText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val name: Spanned = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.title.text = name
        binding.description.text = shortContent

        val imageId = if (viewData.isRead) {
            R.drawable.notification_checked
        } else {
            R.drawable.notification_unchecked
        }
        binding.check.setImageResource(imageId)
        binding.check.setOnClickListener(DeviceToggleClickListener(this, binding, viewData))

        // Read items are dimmed to half opacity; the check icon keeps full alpha.
        val alpha = if (viewData.isRead) 0.5f else 1.0f
        binding.date.alpha = alpha
        binding.time.alpha = alpha
        binding.icon.alpha = alpha
        binding.title.alpha = alpha
        binding.description.alpha = alpha

        // The header layout is restored first because a holder can be bound more than once, and a
        // header hidden on an earlier bind must not stay hidden.
        binding.date.visibility = View.VISIBLE
        binding.spacer.visibility = View.VISIBLE
        binding.divider.visibility = View.GONE
        val previous = position - 1
        if (previous >= 0) {
            // If reading the previous item throws, the error is logged and the row keeps its
            // header.
            try {
                val previousItem = getItem(previous)
                if (previousItem.dateActLabel == viewData.dateActLabel) {
                    binding.date.visibility = View.GONE
                    binding.spacer.visibility = View.GONE
                    binding.divider.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        // каждый view разметки обязателен
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + item.resources.getResourceName(id))
        }
        val container = ViewBindings.findChildViewById<LinearLayoutCompat>(item, R.id.container)
            ?: throw missingView(R.id.container)
        // date_box must be present but isn't kept, since DeviceBinding doesn't take it.
        ViewBindings.findChildViewById<ConstraintLayout>(item, R.id.date_box)
            ?: throw missingView(R.id.date_box)
        val divider = ViewBindings.findChildViewById<View>(item, R.id.divider)
            ?: throw missingView(R.id.divider)
        val check = ViewBindings.findChildViewById<AppCompatImageView>(item, R.id.notification_check)
            ?: throw missingView(R.id.notification_check)
        val notificationDate = ViewBindings.findChildViewById<MaterialTextView>(item, R.id.notification_date)
            ?: throw missingView(R.id.notification_date)
        val notificationDescription = ViewBindings.findChildViewById<MaterialTextView>(item, R.id.notification_description)
            ?: throw missingView(R.id.notification_description)
        val notificationIcon = ViewBindings.findChildViewById<MaterialTextView>(item, R.id.notification_icon)
            ?: throw missingView(R.id.notification_icon)
        val notificationTime = ViewBindings.findChildViewById<MaterialTextView>(item, R.id.notification_time)
            ?: throw missingView(R.id.notification_time)
        val notificationTitle = ViewBindings.findChildViewById<MaterialTextView>(item, R.id.notification_title)
            ?: throw missingView(R.id.notification_title)
        val spacer = ViewBindings.findChildViewById<ConstraintLayout>(item, R.id.spacer)
            ?: throw missingView(R.id.spacer)

        return NotificationViewHolder(
            DeviceBinding(
                item as ConstraintLayout, container, divider, check, notificationDate, notificationDescription,
                notificationIcon, notificationTime, notificationTitle, spacer
            )
        )
    }

    class NotificationViewHolder(val binding: DeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
