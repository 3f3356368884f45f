// Stand-in for the payment SDK's "save payment method" info screen; MultiActionClickListener only finishes it.
package ru.evtatia.sdk.kassa.payments.contract

import android.app.Activity

class SavePaymentMethodInfoActivity : Activity()
