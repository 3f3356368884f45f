package app.device

import androidx.lifecycle.MutableLiveData
import app.model.ClientData
import app.model.UserSubscriptionInfo
import app.vpn.ConfigInfo
import app.vpn.VpnServerData

object AppState {
    /** The restricted (technical works) flag: the one StateHolder.failed holds. */
    @JvmField
    val restricted = StateHolder.failed

    @JvmField
    val supportContacts = listOf(
        "support@mail.example",  // Email
        "70000000000"      // Телефон
    )

    @JvmField
    val listeners = ArrayList<Any?>()

    @JvmField
    val counter = MutableLiveData(0)

    @JvmField
    var sessionHolder: ClientData? = null

    @JvmField
    var connected = false

    @JvmField
    var lastConnected = false

    /**
     * This copies the initial value only. Change it through setConnected so the field and LiveData
     * stay equal.
     */
    @JvmField
    val connectedLive = MutableLiveData(connected)

    @JvmField
    val busy = MutableLiveData(false)

    @JvmField
    var label = ""

    @JvmField
    var config: UserSubscriptionInfo? = null

    @JvmField
    var count = 0

    /**
     * This captures count at init. Assigning count later does not update badgeCount.
     */
    @JvmField
    val badgeCount = MutableLiveData(count)

    @JvmField
    var currentPages: MutableList<VpnServerData> = ArrayList()

    @JvmField
    var pendingPages: MutableList<VpnServerData> = ArrayList()

    @JvmField
    var enabled = false

    /** The OpenVPN service was started and not yet reset (MainExtensions.startConnection). */
    @JvmField
    var vpnStarted = false

    /** The server list shown on the Connection tab, as the connect code reads it. */
    @JvmStatic
    val servers: List<VpnServerData>
        get() = currentPages

    @JvmField
    val emptyInfo = ConfigInfo("", "", "", "", "", false, "", "", false, -500, false, 1, -1L)

    @JvmField
    val cache = mutableMapOf<Any, Any>()

    /** cache as the reconnect step reads it: server id -> reconnect attempts. */
    @Suppress("UNCHECKED_CAST")
    val appCache: MutableMap<Int, Int>
        get() = cache as MutableMap<Int, Int>

    @JvmStatic
    fun setConnected(value: Boolean) {
        connected = value
        // LiveData.setValue must run on the main thread.
        connectedLive.value = value
        lastConnected = value
    }

    @JvmStatic
    fun replaceItems(list: List<*>?) {
        // A null list counts as empty, so counter becomes 0.
        val safeList = list ?: emptyList<Any?>()
        listeners.clear()
        listeners.addAll(safeList)
        counter.postValue(safeList.size)
    }

    // The names the Connection tab (PageServers) uses.

    /** The empty selection (emptyInfo). */
    @JvmStatic
    val emptyServer: ConfigInfo
        get() = emptyInfo

    /**
     * While the account's list is shown (connected), a kept selection without an address (the
     * user's own server, no longer listed) is replaced by the first listed server.
     */
    @JvmStatic
    val autoSelectServer: Boolean
        get() = connected
}
