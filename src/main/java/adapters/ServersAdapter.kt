/*
 * Renders VPN server rows. Each bind sets the name according to the language setting and wires the
 * button only for usable servers. It also builds a status-and-protocol line, applies night-mode
 * text colour in a coroutine, and loads the country flag with Coil.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ThemedListAdapter
import coil.load
import common.ScopeContexts
import app.ui.binding.ServerItemBinding
import flags.countryUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import app.utils.SettingUtils
import app.vpn.VpnServerData

class ServersAdapter(private val onClickItem: (VpnServerData) -> Unit) : ThemedListAdapter<VpnServerData, RecyclerView.ViewHolder>(0) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ServerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ServerViewHolder).binding
        val item = items[position]

        binding.bind(item)
        // When isDefaultLang is true the row shows nameRu, otherwise nameEn; a null name shows as
        // an empty string.
        binding.name.text = (if (SettingUtils(binding.root.context).readSettings()
                .isDefaultLang()
        ) item.nameRu else item.nameEn) ?: ""

        // Holders are recycled, so the listener must be cleared here, or an offline or unsupported
        // row would keep the previous server's click handler.
        if (item.isOnline && item.isTypeSupported) {
            binding.button.setOnClickListener { onClickItem(item) }
        } else {
            binding.button.setOnClickListener(null)
        }

        val context = binding.root.context
        // Offline takes precedence over slow. For example, an offline TCP server shows the offline
        // text, a comma and the TCP label, while an online, not-slow UDP server shows only the UDP
        // label.
        val string = when {
            !item.isOnline -> context.getString(R.string.offline_server)
            item.isSlow -> context.getString(R.string.slow_server)
            else -> ""
        }.let { if (it.isNotBlank()) "$it, " else it }
        binding.info.text = "$string" + when (item.isTcp) {
            true -> context.getString(R.string.protocol_tcp)
            false -> context.getString(R.string.protocol_udp)
        }

        // A new scope is created for each bind, and the colour is set on Main only when nightMode
        // is true.
        CoroutineScope(ScopeContexts.newContext()).launch {
            initTheme(context)
            if (nightMode == true) {
                withContext(Dispatchers.Main) {
                    binding.name.setTextColor(context.getColor(R.color.white))
                }
            }
        }

        val country = item.country
        val url = countryUrl(country)

        // Coil loads the flag image from the country URL, with CountryImageListener attached to
        // the request.
        binding.serverCountryImage.load(url) {
            listener(CountryImageListener())
        }
    }

    inner class ServerViewHolder(val binding: ServerItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
