package ru.nortebex.app.activities

import app.utils2.RateAppCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityMainLoader(
  private val activity: ActivityMain
) {

  suspend fun load() {
    // Runs RateAppCoroutine on the IO dispatcher; load suspends until it finishes.
    withContext(Dispatchers.IO) { RateAppCoroutine(activity).run() }
  }
}
