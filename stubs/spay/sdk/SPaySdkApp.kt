// Stand-in for the SberPay SDK's application singleton (spay.sdk.SPaySdkApp, not served): it keeps the
// config the merchant app sets when it starts the SDK. This app never starts it, so there is no config.
package spay.sdk

class SPaySdkApp private constructor() {
    /** The merchant's SDK config; null until the SDK is set up. */
    var config: Config? = null

    class Config(private val params: Params?) {
        fun getParams(): Params? = params
    }

    /** The merchant's parameters: the card to select first, if any. */
    class Params(private val selectedCardId: Int?) {
        fun getSelectedCardId(): Int? = selectedCardId
    }

    companion object {
        private val instance = SPaySdkApp()

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
