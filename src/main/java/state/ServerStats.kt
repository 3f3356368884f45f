package state

/**
 * The tunnelling counts the Profile tab's tunnelling row shows, under the names it reads them by:
 * ping the apps kept in the tunnel table (DeviceCounters.storedCount), load all apps the last
 * load found (DeviceCounters.fetchedCount); -1 while a load runs.
 */
object ServerStats {
    val ping get() = DeviceCounters.storedCount
    val load get() = DeviceCounters.fetchedCount
}
