package ru.nortebex.app.activities

import adapters.CountryAdapter
import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.idleUntil

/**
 * The phone sign-in's country picker: the list loads, the search narrows it, and the picked country goes back to
 * the phone screen as its code and flag. Runs under the manifest's application (MainApplication):
 * the screen is a Hilt activity.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivitySelectCountryTest {
    // The list loads on IO and ListAdapter diffs off the main thread: the main looper runs until
    // the condition holds.
    @Test
    fun searchNarrowsTheListAndThePickedCountryReturnsItsCodeAndFlag() {
        val activity = Robolectric.buildActivity(ActivitySelectCountry::class.java).setup().get()
        assertEquals("Choose a country", activity.binding.searchAppBar.titleView.text.toString())
        val list = activity.binding.recyclerSelectCountry
        val adapter = list.adapter as CountryAdapter
        idleUntil { adapter.itemCount > 100 }
        assertTrue(adapter.itemCount > 100)

        // The search matches the Russian and the English names and the code, whatever the language.
        activity.binding.searchAppBar.setText("Казах")
        idleUntil { adapter.itemCount == 1 }
        assertEquals(listOf("KZ"), adapter.currentList.map { it.countryFlagCode })

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as CountryAdapter.CountryViewHolder).binding.container.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("7", shadowOf(activity).resultIntent.getStringExtra("RESULT_MASK"))
        assertEquals("\uD83C\uDDF0\uD83C\uDDFF", shadowOf(activity).resultIntent.getStringExtra("RESULT_FLAG"))
    }
}
