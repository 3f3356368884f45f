// Stand-in for the payment SDK's "save payment method" info screen (ru.evtatia.sdk.kassa, not served):
// the shared click listeners only close it (finish).
package ru.evtatia.sdk.kassa.payments.contract

import androidx.activity.ComponentActivity

open class SavePaymentMethodInfoActivity : ComponentActivity()
