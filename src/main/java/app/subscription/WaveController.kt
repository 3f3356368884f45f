/*
 * Immutable holder of the wave definitions that WaveView adds to its view when it is first
 * remembered.
 */
package app.subscription

import app.model2.WaveData

internal data class WaveController(
    val waves: List<WaveData> = emptyList()
)
