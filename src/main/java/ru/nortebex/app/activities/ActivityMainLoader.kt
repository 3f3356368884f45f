package ru.nortebex.app.activities

import app.utils2.RateAppCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityMainLoader(
  private val activity: ActivityMain
) : suspend (CoroutineScope) -> Unit {

  /** The block form the rating sheet launches (a rating of 4 and up). */
  constructor(completion: Any?, activity: ActivityMain) : this(activity)

  override suspend fun invoke(scope: CoroutineScope) = load()

  suspend fun load() {
    // Runs RateAppCoroutine on the IO dispatcher; load suspends until it finishes.
    withContext(Dispatchers.IO) { RateAppCoroutine(activity)(this) }
  }
}
