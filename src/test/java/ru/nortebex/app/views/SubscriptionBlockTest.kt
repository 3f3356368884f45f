/*
 * One Robolectric test sets two tariffs in turn on one SubscriptionBlock. It checks that the
 * free-days line and the month-price layout are shown for the first tariff and set to GONE for the
 * second. It then checks that setChecked is read back by checked. Reusing the same block proves
 * that a new data value hides views an earlier one showed.
 */
package ru.nortebex.app.views

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.model.SubscribeTypeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.nortebex.app.R

/** A renewal tariff block shows a tariff's free days and per-device price only when it has them, and keeps its check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionBlockTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Base_Theme_MyApplication)

    @Test
    fun freeDaysAndDevicePriceShowOnlyWhenTheTariffHasThem() {
        val block = SubscriptionBlock(context, null)

        // A first field of 7 and a non-null last field make both parts show; the label reads "7
        // days free".
        block.data = SubscribeTypeInfo(7, 3, false, 5, 1, 299, 99.7)
        // The view is looked up once and kept, so the second assignment must update this same
        // view.
        val freeDays = block.requireViewById<TextView>(R.id.free_use_period)
        assertEquals(View.VISIBLE, freeDays.visibility)
        assertEquals("7 days free", freeDays.text.toString())
        assertEquals(View.VISIBLE, block.requireViewById<View>(R.id.layoutMonthPrice).visibility)

        // Zero free days and a null last field: both parts go GONE, not INVISIBLE.
        block.data = SubscribeTypeInfo(0, 3, false, 6, 1, 299, null)
        assertEquals(View.GONE, freeDays.visibility)
        assertEquals(View.GONE, block.requireViewById<View>(R.id.layoutMonthPrice).visibility)

        // The check state set here is what checked reads back.
        block.setChecked(true)
        assertTrue(block.checked)
    }
}
