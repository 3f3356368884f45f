/*
 * Shows the user's servers in a vertical list fed by the view model's state LiveData, with a
 * progress bar that follows its loading LiveData. Tapping a row or the add button starts another
 * activity through one shared result launcher. Each time the activity reaches RESUMED, the view
 * model's load job is replaced, so the list is fetched again. Row swipes go to
 * MyServersSwipeCallback through an ItemTouchHelper.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapters.MyServersAdapter
import app.base.BaseActivity
import app.ui.binding.MyServersBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.handlers.ActivityResultHandler3
import app.handlers.MyServersSwipeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.nortebex.app.models.MyServerModel

class ActivityMyServers : BaseActivity<MyServersBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    val viewModel: MyServerModel by viewModels()
    /**
     * Nullable because onDestroy clears it; onCreate sets it before the observers that dereference
     * it with !! can fire.
     */
    var adapter: MyServersAdapter? = null


    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Both the detail screen and the add screen report back here, so
     * one handler receives both results.
     */
    private val serverInfoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler3(this, 0)
        )

    override fun inflateBinding(): MyServersBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_servers, null, false)
        // ID первого отсутствующего обязательного view
        var missingId = R.id.add_server
        // missingId moves to the next ID before each lookup, so at the throw it names the first
        // lookup that came back null. For example, if add_server and loadingContainer are found
        // but my_servers is not, the message names my_servers.
        val addServer = androidx.appcompat.widget.o_2.j(view, R.id.add_server) as LinearLayoutCompat?
        if (addServer != null) {
            missingId = R.id.loadingContainer
            val loadingContainer =
                androidx.appcompat.widget.o_2.j(view, R.id.loadingContainer) as LinearProgressIndicator?
            if (loadingContainer != null) {
                missingId = R.id.my_servers
                val myServers = androidx.appcompat.widget.o_2.j(view, R.id.my_servers) as RecyclerView?
                if (myServers != null) {
                    missingId = R.id.toolbar
                    // toolbar and view3 only have to exist; they are not passed into the binding.
                    if (androidx.appcompat.widget.o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                        missingId = R.id.view3
                        if (androidx.appcompat.widget.o_2.j(view, R.id.view3) as View? != null) {
                            return MyServersBinding(view as ConstraintLayout, addServer, loadingContainer, myServers)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Настройка списка
        adapter = MyServersAdapter { data ->
            val intent = Intent(this, ActivityMyServerInfo::class.java)
            // The receiving activity must read the same "SERVER_INFO" key.
            intent.putExtra("SERVER_INFO", data)
            serverInfoLauncher.launch(intent)
        }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.myServers.layoutManager = layoutManager
        binding.myServers.adapter = adapter!!

        binding.addServer.setOnClickListener {
            val intent = Intent(this, ActivityAddServer::class.java)
            serverInfoLauncher.launch(intent)
        }


        // Подписк на обновления данных
        viewModel.state.observe(this, Observer { servers ->
            adapter!!.submitList(servers)
        })

        // The callback is given this activity.
        val swipeHandler = MyServersSwipeCallback(this)

        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.myServers)

        // repeatOnLifecycle reruns this block on every return to RESUMED. The fetch itself runs in
        // viewModelScope, so pausing does not cancel it; only the next resume or the view model
        // being cleared does.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Перезапуск загрузки: предыдущая задача отменяется
                val model = viewModel
                // Cancels the previous fetch so repeated resumes do not stack concurrent loads.
                model.loadJob?.cancel()
                model.loadJob = model.viewModelScope.launch {
                    model.fetchServers()
                }
            }
        }

        // GONE also frees the indicator's layout space when nothing is loading.
        viewModel.loading.observe(this) { isLoading ->
            binding.loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released and detached from the RecyclerView so the list no longer holds
        // it after destruction.
        adapter = null
        binding.myServers.adapter = null
    }
}
