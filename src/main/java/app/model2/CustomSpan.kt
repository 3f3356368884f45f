/*
 * Handles taps on links in styled text by checking the link's URL for a prefix. Links containing
 * "intent_start:" name another app's package: its launch intent is looked up on an IO coroutine,
 * and then, on the main thread, either that app is started or a fixed web page for the package is
 * opened in a browser. Links containing "internal_start:" name a screen of this app, which is
 * opened directly. Any other link falls back to the default URLSpan behaviour.
 */
package app.model2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.style.URLSpan
import android.view.View
import app.payment2.PaywallTitleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivitySettings
import ru.nortebex.app.compose.ActivityChatNew
import ru.nortebex.app.compose.exp.ActivitySubscriptionInfo
import ru.evsania.api_module.utils.PackageManagerHelper
import java.io.Serializable

class CustomSpan(url: String) : URLSpan(url){

    override fun onClick(widget: View) {
        val url = url
        val context = widget.context
        var intent: Intent? = null
        if (url.contains("intent_start:")) {
            CoroutineScope(Dispatchers.IO).launch() {
                // Every occurrence of the prefix is removed and the rest is taken as a package
                // name, so "intent_start:com.example.app" looks up "com.example.app"; this lookup
                // runs off the main thread.
                val launchIntent = PackageManagerHelper(context).getLaunchIntent(url.replace("intent_start:", ""))
                // The result is used only after switching back to the main thread, where the
                // activity is started.
                withContext(Dispatchers.Main) {
                    if (launchIntent != null)
                        context.startActivity(launchIntent)
                    else {
                        // App not installed: open the operator's web account page instead
                        var link = ""
                        when (url.replace("intent_start:", "")) {
                            "ru.megafon.mlk" -> {
                                link = "https://lk.megafon.ru/"
                            }

                            "ru.mts.mymts" -> {
                                link = "https://login.mts.ru/"
                            }

                            "ru.beeline.services" -> {
                                link = "https://moskva.beeline.ru/login/"
                            }

                            "ru.tele2.mytele2" -> {
                                link = "https://msk.tele2.ru/lk"
                            }
                        }
                        val uri =
                            Uri.parse(link)
                        val intent =
                            Intent(Intent.ACTION_VIEW, uri)
                        // Passing this app's package lets the browser group pages opened from this
                        // app instead of treating each click as coming from a new caller.
                        intent.putExtra(
                            Browser.EXTRA_APPLICATION_ID,
                            context.packageName
                        )
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            intent.toString()
                        }
                    }
                }
            }
        } else if (url.contains("internal_start:")) {
            // The whole text after the prefix must match a case exactly; an unrecognised name
            // leaves intent null, so the click then does nothing.
            when (url.replace("internal_start:", "")) {
                "internal_chat_support" -> {
                    intent = Intent(context, ActivityChatNew::class.java)
                }

                "internal_subscribe_control" -> {
                    intent = Intent(context, ActivitySubscriptionInfo::class.java)
                    val controlSubscription =
                        PaywallTitleFragment.getControlSubscription()
                    // The subscription data is copied into a list and sent as a Serializable extra
                    // under "BUNDLE_SUBSCRIPTION_INFO".
                    intent.putExtra("BUNDLE_SUBSCRIPTION_INFO", controlSubscription.toList() as Serializable)
                }

                "internal_settings" -> {
                    intent = Intent(context, ActivitySettings::class.java)
                }

                "internal_payment_methods" -> {
                    intent = Intent(context, ActivityPaymentMethod::class.java)
                }
            }
            intent?.let { context.startActivity(it) }
        } else super.onClick(widget)
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
