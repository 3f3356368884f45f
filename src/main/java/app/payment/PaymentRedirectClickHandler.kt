package app.payment

import android.content.Intent
import android.net.Uri
import spay.sdk.RedirectActivity
import spay.sdk.view.SPayButton

// открытие экрана с ссылкой на редирект
internal class PaymentRedirectClickHandler(
    private val button: SPayButton
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Because the intent names RedirectActivity explicitly, Android delivers it there instead
        // of resolving the URI against other apps.
        button.context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("spaysdk://payment"),
                button.context,
                RedirectActivity::class.java
            )
        )
    }
}
