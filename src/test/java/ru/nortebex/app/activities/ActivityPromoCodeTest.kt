package ru.nortebex.app.activities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * A promo code typed on the promo code screen that the API stand-in does not know shows "not found";
 * the screen's lock icon comes from the app's assets (lock.svg).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityPromoCodeTest : ServerRoomTest() {
    @Test
    fun anUnknownCodeShowsNotFound() {
        signInForPayments(context, ApiModule(context), "+79123450011")
        val screen = Robolectric.buildActivity(ActivityPromoCode::class.java).setup().get()
        val block = screen.binding.promocode
        waitForMain { screen.binding.imageViewLock.drawable != null }
        assertNotNull(screen.binding.imageViewLock.drawable)

        block.promocodeInput.setText("ABC123")
        waitForMain { block.inputLayout.helperText?.toString() == context.getString(R.string.promocode_not_found) }

        assertEquals(context.getString(R.string.promocode_not_found), block.inputLayout.helperText?.toString())
        assertEquals(context.getString(R.string.enter_promocode), block.resultText.text.toString())
    }
}
