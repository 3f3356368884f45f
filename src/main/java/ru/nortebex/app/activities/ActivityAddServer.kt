/*
 * Runs the add-server screen: a ViewPager2 of tab pages joined to a TabLayout, plus a loading
 * overlay driven by the MyServerModel view model's loading value. After the base setup, onCreate
 * turns on edge-to-edge layout, sets the pager adapter, attaches the tab mediator and starts
 * observing loading. Back handling inspects the form on the first page's AddServerFragment. If any
 * field is not blank, it asks for confirmation before leaving. onDestroy detaches the adapter,
 * which is why the adapter is held in a nullable field.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseActivity
import app.base.InsetsMarginListener
import app.extensions.textString
import app.payment.RolloutConfigAdapter
import app.ui.binding.AddServerBinding
import app.ui.binding.ServerFormBinding
import app.utils2.MetricsReporter
import quadedex.AddServerFragment
import adapters.TabPagerAdapter
import dialogs.AlertBuilder
import ru.nortebex.app.R
import ru.nortebex.app.models.MyServerModel

class ActivityAddServer : BaseActivity<ViewBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background,
) {
    /**
     * Lazily creates MyServerModel on the first access of value, using this activity's store,
     * factory and creation extras.
     */
    val serverViewModel = ViewModelLazy(
        MyServerModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    /**
     * Held here so onDestroy can clear it, and nullable for that reason.
     */
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Read once from the launch intent on first access. It is false when the extra is absent.
     */
    val handleBackExtra: Boolean by lazy {
        intent.getBooleanExtra("KEY_HANDLE_BACK_HANDLE", false)
    }

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_server, null, false)
        // id tracks the view under check, so the exception names the first missing one. The
        // toolbar is checked but not stored in the binding.
        var id = R.id.loadingContainer
        val loadingContainer = o_2.j(view, R.id.loadingContainer) as ConstraintLayout?
        if (loadingContainer != null) {
            id = R.id.tabs
            val tabs = o_2.j(view, R.id.tabs) as TabLayout?
            if (tabs != null) {
                id = R.id.toolbar
                if (o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                    id = R.id.viewPager
                    val viewPager = o_2.j(view, R.id.viewPager) as ViewPager2?
                    if (viewPager != null) {
                        return AddServerBinding(view as ConstraintLayout, loadingContainer, tabs, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, and the listener set on root then handles the
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsMarginListener(this, root))
        applyImeInsetsMargin()
        MetricsReporter.log("Инициализация перехода на добавление своего сервера")

        pagerAdapter = TabPagerAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
        )
        (binding as AddServerBinding).viewPager.adapter = pagerAdapter!!

        // Links the tab headers to the pager pages. attach must run after the pager has its
        // adapter, which is why the adapter is set first.
        val tabMediator = TabLayoutMediator(
            (binding as AddServerBinding).tabs,
            (binding as AddServerBinding).viewPager,
            RolloutConfigAdapter(),
        )
        tabMediator.attach()

        // Toggles the loading overlay's visibility with each value from the view model's loading
        // source.
        serverViewModel.value.loading.observe(this) { isLoading ->
            (binding as AddServerBinding).loadingContainer.isVisible = isLoading
        }
    }

    /**
     * Only the first page can show the prompt. Any other page finishes at once, as does a first
     * fragment that is missing or of another type.
     */
    override fun handleBack() {
        if ((binding as AddServerBinding).viewPager.currentItem == 0) {
            val adapter = (binding as AddServerBinding).viewPager.adapter as? TabPagerAdapter
            // getOrNull and the safe casts turn a missing adapter or fragment into null instead of
            // a crash.
            val fragment = adapter?.fragments?.getOrNull(0) as? AddServerFragment
            if (fragment != null) {
                // Leaving without a warning is allowed only while the whole form is blank.
                val isEmpty = (fragment.binding!! as ServerFormBinding).etAddress.textString().isBlank() &&
                        (fragment.binding!! as ServerFormBinding).etLogin.textString().isBlank() &&
                        (fragment.binding!! as ServerFormBinding).etPassword.textString().isBlank() &&
                        (fragment.binding!! as ServerFormBinding).etName.textString().isBlank()

                // When any field is filled, the dialog decides: the positive button finishes, and
                // cancel keeps the screen open.
                if (!isEmpty) {
                    AlertBuilder(this).apply {
                        setMessage(R.string.new_server_warning_data)
                        setPositiveButton(R.string.new_server_warning_success) { finish() }
                        setNegativeButton(R.string.cancel_mes)
                    }.show()
                    // Returns so the finish call below is skipped while the dialog is shown.
                    return
                }
            }
            finish()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Drops both references to the adapter, the field and the pager's, before the superclass
        // teardown.
        pagerAdapter = null
        (binding as AddServerBinding).viewPager.adapter = null
        super.onDestroy()
    }
}
