/*
 * Shows a list of VPN servers, lets the user re-sort it by speed or by name, and returns the
 * tapped server to the calling activity as its result. The view model's server state fills
 * `servers`. Each new list, each sort choice and the stored sort preference all lead to sortItems,
 * which orders the list, adjusts online flags and passes it to the adapter. Reloads come from
 * onResume and from swipe-to-refresh. The sort menu fades in and out above an overlay that closes
 * it when tapped.
 */
package ru.nortebex.app.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adapters.ServersAdapter
import app.base.BaseActivity
import app.device.StateHolder
import app.extensions.ListItemComparator
import app.handlers.ServersFinishListener
import app.reporting.report
import app.vpn.ServerSortType
import app.ui.binding.ActivityAllServersBinding
import app.utils2.MetricsReporter
import app.vpn.VpnServerData
import dialogs.AlertBuilder
import ru.nortebex.app.R
import ru.nortebex.app.models.ServersModel

class ActivityAllServers : BaseActivity<ActivityAllServersBinding>(titleColor = R.color.dark_auth_content) {
    override fun inflateBinding(): ActivityAllServersBinding = ActivityAllServersBinding.inflate(layoutInflater)

    private val viewModel2 by viewModels<ServersModel>()
    private var adapter: ServersAdapter? = null
    var sortType = ServerSortType.Speed
    /**
     * Holds the last list from the view model unsorted, so each sort starts from the same source
     * order.
     */
    private var servers = listOf<VpnServerData>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When StateHolder.failed holds true at creation, an alert is shown with a
        // ServersFinishListener bound to this activity.
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(this, ServersFinishListener(this@ActivityAllServers)).show()
        }

        MetricsReporter.reportProductDetailsView("Отображение экрана со списком серверов")

        // A tap stores the server under "SELECTED_SERVER" in a result Intent with RESULT_OK, then
        // finishes, so the caller gets it through its activity result.
        adapter = ServersAdapter { server ->
            MetricsReporter.reportClickEvent("Инициация переподключения к серверу другой страны")
            Intent().apply {
                putExtra("SELECTED_SERVER", server)
                setResult(RESULT_OK, this)
            }
            finish()
        }
        binding.recyclerAllServers.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // sortItems uses adapter!!, so the adapter must be set here before the observer and the
        // coroutines below can call sortItems.
        binding.recyclerAllServers.adapter = adapter!!

        binding.swiperefresh.setOnRefreshListener {
            // The refresh spinner is not stopped here; sortItems clears it once the new state
            // arrives.
            viewModel2.loadAllServers()
        }

        binding.toolbar.setOnMenuItemClickListener {
            // Shows the overlay and the menu, then fades the menu's alpha from 0 to 1 over 200 ms;
            // returning true marks the click as handled.
            if (it.itemId == R.id.action_sort) {
                binding.clickableLayout.visibility = View.VISIBLE
                binding.menuLayout.visibility = View.VISIBLE
                val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.duration = 200
                valueAnimator.addUpdateListener { animator ->
                    binding.menuLayout.alpha = animator.animatedValue as Float
                }
                valueAnimator.start()
                true
            } else {
                false
            }
        }

        viewModel2.serversState.observe(this) { statesList ->
            servers = statesList.toMutableList()
            sortItems()
        }

        binding.clickableLayout.setOnClickListener {
            hideMenus()
        }

        binding.menuLayout.visibility = View.GONE
        // Alpha starts at 0 to match the start value of the fade-in.
        binding.menuLayout.alpha = 0f
        binding.clickableLayout.visibility = View.GONE
        binding.menuIcon1.visibility = View.VISIBLE
        binding.menuIcon2.visibility = View.GONE
        binding.menuText1.setOnClickListener {
            lifecycleScope.launch {
                sortType = ServerSortType.Speed
                settingsUtils.applySettings { vpnSortCondition = sortType.value }
                hideMenus()
                sortItems()
            }
        }
        binding.menuText2.setOnClickListener {
            lifecycleScope.launch {
                sortType = ServerSortType.Alphabetic
                settingsUtils.applySettings { vpnSortCondition = sortType.value }
                hideMenus()
                sortItems()
            }
        }

        lifecycleScope.launch {
            // If no entry matches the stored value, sorting falls back to Speed.
            sortType =
                ServerSortType.entries.firstOrNull { it.value == settingsUtils.readSettings().vpnSortCondition }
                    ?: ServerSortType.Speed
            sortItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the list reloads
        // whenever the screen comes back.
        viewModel2.loadAllServers()
    }

    fun hideMenus() {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = 150
        valueAnimator.addUpdateListener { animator ->
            binding.menuLayout.alpha = animator.animatedValue as Float
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // Visibility changes only when the 150 ms fade ends, so the overlay keeps catching
            // taps until then.
            override fun onAnimationEnd(animation: Animator) {
                binding.clickableLayout.visibility = View.GONE
                binding.menuLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        valueAnimator.start()
    }

    fun sortItems() {
        binding.swiperefresh.isRefreshing = false
        binding.menuIcon1.visibility = if (sortType == ServerSortType.Speed) View.VISIBLE else View.GONE
        binding.menuIcon2.visibility = if (sortType == ServerSortType.Alphabetic) View.VISIBLE else View.GONE

        // sortedBy keeps equal names in their source order.
        val newList = when (sortType) {
            ServerSortType.Alphabetic -> servers.sortedBy { it.nameRu }
            // The comparator's order is reversed. If it throws, the error is reported and fast
            // servers come first, because false sorts before true: [slow A, fast B] becomes [B,
            // A].
            ServerSortType.Speed -> try {
                servers.sortedWith(ListItemComparator()).asReversed()
            } catch (e: Exception) {
                e.report(true)
                servers.sortedBy { !it.isFast }
            }
        }
        
        // Every item is copied. An online item with non-blank config takes isTypeSupported as its
        // isOnline value, so an unsupported type shows as offline; other items keep their flags.
        adapter!!.updateItems(newList.map {
            if (!it.isOnline || it.getConfigData().isBlank()) return@map it.copy()
            it.copy(isOnline = it.isTypeSupported)
        })
        
        // Scroll back to the top once the new list has been laid out
        lifecycleScope.launch {
            delay(400)
            // Each call starts its own delayed scroll; several quick calls all end at position 0.
            try {
                binding.recyclerAllServers.scrollToPosition(0)
            } catch (e: Exception) {
                e.report(true)
            }
        }
    }

    
    companion object {
        const val INITIAL_MODE = 0

    }

}
