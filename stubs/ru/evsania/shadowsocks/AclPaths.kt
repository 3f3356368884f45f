// Stand-in for the Shadowsocks core's ACL file names (Acl.getFile), from a native VPN library that
// no registry serves: each route's rule list is kept as <route>.acl in the no-backup files.
package ru.evsania.shadowsocks

import java.io.File

object AclPaths {
    fun fileFor(route: String): File = File(ShadowsocksCore.app.noBackupFilesDir, "$route.acl")
}
