/*
 * Reads the snapshot list at an index, which throws when out of range and records a read for any
 * active snapshot observer, then always returns null.
 */
package app.subscription

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class WaveKeyProbe(
    private val items: SnapshotStateList<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
