/*
 * Builds ActivitySubscriptionInfo with no extras and runs only create(), checking that the screen
 * finishes itself there instead of showing anything.
 */
package ru.nortebex.app.compose.exp

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subscription screen opened without BUNDLE_SUBSCRIPTION_INFO closes before any content. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivitySubscriptionInfoTest {

    @Test
    fun withoutASubscriptionTheScreenCloses() {
        // Only create() is run, so finishing must already have been requested during creation.
        val activity = Robolectric.buildActivity(ActivitySubscriptionInfo::class.java).create().get()
        assertTrue(activity.isFinishing)
    }
}
