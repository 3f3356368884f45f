// Stand-in for the card-payment SDK's tokenize screen: the SDK cannot be had, so this screen takes no
// card and finishes at once with RESULT_CANCELED (no token, hence never a paid state).
package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.os.Bundle

class TokenizeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
