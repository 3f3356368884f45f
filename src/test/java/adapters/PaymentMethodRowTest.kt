package adapters

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.model.CardData
import app.utils.SettingUtils
import app.ui.binding.PaymentHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A saved card's row is inflated through the data-binding runtime (the app's DataBinderMapperImpl
 * builds PaymentHeaderBinding): the main card shows its arrow and hides the edit button, and in
 * edit mode the button shows instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodRowTest {
    private fun row(card: CardData): AdapterPaymentsMethod.MyViewHolder {
        val adapter = AdapterPaymentsMethod { _, _ -> }
        adapter.items = listOf(card)
        // The row is shown in a window, as the payment-method list shows it: bindings run once it is attached.
        val list = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        (list.context as Activity).setContentView(list)
        val holder = adapter.onCreateViewHolder(list, 0) as AdapterPaymentsMethod.MyViewHolder
        adapter.onBindViewHolder(holder, 0)
        list.addView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return holder
    }

    @Test
    fun theMainCardShowsItsArrowAndTheEditModeItsButton() {
        SettingUtils(RuntimeEnvironment.getApplication()).applySettings { selectedLang = 0 }
        val card = CardData(5, "4242", "Visa card", "visa", "Карта Visa", true, "ident")
        val normal = row(card).binding
        assertTrue(normal is PaymentHeaderBinding)
        assertEquals(View.VISIBLE, normal.arrow.visibility)
        assertEquals(View.GONE, normal.mainCardButton.visibility)
        assertEquals("Карта Visa •••• 4242", normal.cardText.text.toString())

        val editing = row(card.copy().apply { isEditMode = true }).binding
        assertEquals(View.GONE, editing.arrow.visibility)
        assertEquals(View.VISIBLE, editing.mainCardButton.visibility)
    }
}
