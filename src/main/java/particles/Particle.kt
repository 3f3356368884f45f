package particles

/** A particle of the main screen: one wave of the status panel's wave view. */
typealias Particle = app.model2.WaveData
