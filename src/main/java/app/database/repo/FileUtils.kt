package app.database.repo

/** ServersModel's store of the signed-in server list (cache: getAll, removeAll). */
typealias FileUtils = AuthServersRepoWrapper
