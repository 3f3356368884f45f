package app.vpn

/** How the server list is sorted; the settings store the ordinal (vpnSortCondition). */
enum class ServerSortType {
    Speed,
    Alphabetic;

    val value: Int
        get() = ordinal
}
