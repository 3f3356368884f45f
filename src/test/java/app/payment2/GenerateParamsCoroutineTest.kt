/*
 * Builds checkout parameters with generateParams for a card payment and checks the amount,
 * currency, payment method and saving choice. It then hands them to the checkout library's
 * tokenize screen under Robolectric. A repeat call straight after the first returns null. The
 * tokenize activity, given test parameters and no user input, finishes cancelled without a payment
 * token.
 */
package app.payment2

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import app.device.LooperUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizeActivity
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GenerateParamsCoroutineTest {
    @Test
    fun cardCheckoutInRoublesThenTokenizeEndsUnpaid() = runBlocking {
        // Reset before the call so generateParams starts with LooperUtil marked uninitialized.
        LooperUtil.initialized = false
        val context = RuntimeEnvironment.getApplication()
        // The double 199.9 must come back as BigDecimal("199.9"), equal in value and scale to its
        // decimal text.
        val params = generateParams(context, 199.9, "Тариф", "")
        assertNotNull(params)
        assertEquals(BigDecimal("199.9"), params!!.amount.value)
        assertEquals("RUB", params.amount.currency.currencyCode)
        assertEquals(setOf(PaymentMethodType.BANK_CARD), params.paymentMethodTypes)
        assertEquals(SavePaymentMethod.ON, params.savePaymentMethod)
        // A second tap within 1.5 s gives no second checkout.
        assertNull(generateParams(context, 199.9, "Тариф", ""))

        val intent = Checkout.createTokenizeIntent(context, params, TestParameters(true))
        // setup() takes the screen through create, start and resume; no one fills in the form, so
        // the result stays cancelled and no token extra is set.
        val screen = Robolectric.buildActivity(TokenizeActivity::class.java, intent).setup().get()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(null, shadowOf(screen).resultIntent?.getStringExtra(Checkout.EXTRA_PAYMENT_TOKEN))
    }
}
