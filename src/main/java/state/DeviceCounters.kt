package state

import lifecycle.MutableLiveData

/**
 * The two device counts the device-list load publishes: rows in the stored table and devices
 * fetched this run; -1 while unknown (loading).
 */
object DeviceCounters {
    val storedCount = object : MutableLiveData<Int>(-1) {}
    val fetchedCount = object : MutableLiveData<Int>(-1) {}
}
