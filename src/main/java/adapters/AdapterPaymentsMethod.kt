/*
 * Binds CardData items into item_payment_method rows, labelling each with a localized card type,
 * the last card digits and a cached icon. The row and its main-card button both report to
 * onClickItem, with false for the row and true for the button. Theme colours are resolved in a
 * coroutine after initTheme and then applied on the main thread.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ThemedListAdapter
import app.model.CardData
import app.payment.StringResources
import app.ui.binding.PaymentBaseBinding
import app.utils.SettingUtils
import app.theme.ThemeEngine.BackgroundTinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.DrawableCache

class AdapterPaymentsMethod(
    val onClickItem: (CardData, Boolean) -> Unit
) : ThemedListAdapter<CardData, RecyclerView.ViewHolder>(emptyList()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as MyViewHolder).binding
        val item = items[position]

        binding.bind(item)

        val context = binding.root.context

        // selectedLang 1 picks the English card type name; any other value uses the Russian one,
        // and settings are read again on every bind.
        val cardTypeName = if (SettingUtils(context).readSettings().selectedLang == 1) {
            item.getClientPayCardTypeEn()
        } else {
            item.getClientPayCardTypeRu()
        }

        binding.cardText.text = context.getString(
            R.string.card_format,
            cardTypeName, item.getCardLastNum()
        )

        binding.cardIcon.setImageDrawable(
            DrawableCache.getInstance(context).getDrawable(item.getCardIconRes())
        )

        // Row taps pass false through ItemClickListener, while the button passes true through
        // DispatchClickListener type 0, so the callback can tell the two apart.
        binding.cardLayout.setOnClickListener(ItemClickListener(onClickItem, item))
        binding.mainCardButton.setOnClickListener(DispatchClickListener(0, onClickItem, item))

        val context1 = binding.root.context

        val scope = CoroutineScope(StringResources.createScopeContext())

        scope.launch {
            initTheme(context1)

            var textColor = 0
            var viewColor = 0

            // nightMode is checked after initTheme has run; null counts as false here and gives
            // the light text and background colours.
            if (nightMode == true) {
                textColor = context1.getColor(R.color.white)
                viewColor = context1.getColor(R.color.dark_auth_content)
            } else {
                textColor = context1.getColor(R.color.default_text_color)
                viewColor = context1.getColor(R.color.white)
            }

            // Views are touched only on the main thread, so just the colour lookups run in the
            // scope's own context.
            withContext(Dispatchers.Main) {
                binding.cardText.setTextColor(textColor)

                BackgroundTinter.applyTint(binding.cardLayout, viewColor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PaymentBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_payment_method,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(
        val binding: PaymentBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
