package ru.nortebex.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds or [ms] pass (the app's background work posts back to it). */
fun idleUntil(ms: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
