package ru.nortebex.app.services

import app.data.AllServersDao
import app.dto.RoomVpnServerData
import ru.evsania.database_module.AppDatabase

// The names ServiceRunVpn calls on the database and on the all_servers rows, each the declared
// member it stands in for (VpnServerData's constructor takes them in these places).

internal fun AppDatabase.accountDao(): AllServersDao = getAccountDao()

internal val RoomVpnServerData.sortOrder: Int? get() = vpnType

internal val RoomVpnServerData.ping: Int? get() = orderNum

internal val RoomVpnServerData.load: Int? get() = groupId

internal val RoomVpnServerData.flag: String? get() = configData
