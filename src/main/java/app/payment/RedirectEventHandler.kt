/*
 * Turns each RedirectEvent into a UI action on the given RedirectActivity, mostly by showing a new
 * bottom sheet fragment on its support fragment manager. The bank-auth branch first dismisses the
 * topmost sheet. It then copies state and nonce from the bank URI into the activity's login
 * session, rebuilds the URI for either a web login or an app-to-app login, and launches it. When
 * SdkConfig.mode equals 6, it shows a fallback sheet instead. Pay status is handed to the
 * activity, and Empty and Idle change nothing.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.f_2
import app.logging.Logger
import ru.nortebex.app.R
import spay.sdk.RedirectActivity
import util.SqliteHelper

/**
 * Implements the function type (RedirectEvent) -> Unit, so it can be passed wherever a plain event
 * callback is expected.
 */
internal class RedirectEventHandler(private val activity: RedirectActivity) : (RedirectEvent) -> Unit {
    override fun invoke(event: RedirectEvent) {
        when (event) {
            is RedirectEvent.ShowCardsSheet -> {
                if (!event.hasCards) {
                    val noCardsFragment = NoCardBottomSheetFragment()
                    noCardsFragment.showBottomSheet(
                        activity.supportFragmentManager, "NoCardsBottomSheetFragment"
                    )
                } else {
                    val fragment = OrderBottomSheetDialogFragment()
                    fragment.showBottomSheet(
                        activity.supportFragmentManager, "OrderBottomSheetFragment"
                    )
                }
            }
            is RedirectEvent.OpenBankAuth -> {
                val bankUri = event.uri
                // Only the last fragment is checked, and it is dismissed only if it is a
                // BaseBottomSheetFragment; any other fragment stays in place.
                if (activity.supportFragmentManager.fragments.isNotEmpty()) {
                    // Close the bottom sheet on top before leaving for the bank
                    (activity.supportFragmentManager.fragments.lastOrNull() as? BaseBottomSheetFragment)?.dismiss()
                }
                Logger.d("LOGIN TO THE BANK : $bankUri")
                // Mode 6 skips the whole login flow and goes to the fallback card-selection sheet
                // in the else branch.
                if (SdkConfig.mode != 6) {
                    val loginSession = activity.loginSession
                    // getQueryParameter returns null for an absent parameter, so a missing state
                    // or nonce leaves the matching session field null.
                    loginSession.state = bankUri.getQueryParameter("state")
                    loginSession.nonce = bankUri.getQueryParameter("nonce")
                    // shouldUseWebLogin is called again below to choose how the URI is launched,
                    // so a web-shaped URI reaches the browser path only if both calls agree.
                    val uri = if (SqliteHelper.shouldUseWebLogin(activity)) {
                        val standUri = Uri.parse(f_2.a(loginSession.componentHolder)).buildUpon().build()
                        bankUri.buildUpon().apply {
                            scheme(standUri.scheme)
                            encodedAuthority(standUri.authority)
                            encodedPath(standUri.path)
                        }
                            .appendQueryParameter("response_type", "code")
                            .appendQueryParameter("authApp", "none")
                            .appendQueryParameter("auth_type", "app2web")
                            .appendQueryParameter("channel", "")
                            .appendQueryParameter("personalization", false.toString())
                            .build()
                    } else {
                        // Switches to a custom scheme and authority, clears the path, keeps the
                        // original query and adds auth_type=app2app.
                        bankUri.buildUpon()
                            .scheme("sberbankidlogin")
                            .authority("sberbankid")
                            .path(null)
                            .appendQueryParameter("auth_type", "app2app")
                            .build()
                    }
                    if (SqliteHelper.shouldUseWebLogin(activity)) {
                        Log.d("ZaltaFenLoginManager", "Sber ID start OIDC with uri: $uri")
                        // If openUriInBrowser reports failure, the browser activities are queried:
                        // when none are found a toast is shown, otherwise a plain ACTION_VIEW
                        // intent is started.
                        if (!openUriInBrowser(activity, uri)) {
                            uri.host
                            if (queryBrowserActivities(131072, activity).isEmpty()) {
                                Toast.makeText(
                                    activity,
                                    activity.getText(R.string.browser_not_found_toast),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
                                activity.startActivity(intent)
                            }
                        }
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    // Runs after either launch path, including the one that only showed the toast.
                    Log.d("ZaltaFenLoginManager", "Sber ID start login with uri: $uri")
                } else {
                    val fallbackFragment = CardSelectionFallbackFragment()
                    fallbackFragment.showBottomSheet(
                        activity.supportFragmentManager, "CardSelectionBottomSheetFragment"
                    )
                }
            }
            is RedirectEvent.ShowLoading -> {
                val loading = LoadingBottomSheetDialogFragment()
                // The text is resolved against the activity as context before it goes into the
                // arguments, and the tag comes from the event rather than a fixed name.
                val bundle = bundleOf("LoadingText" to event.params.text.str(activity))
                loading.arguments = bundle
                loading.showBottomSheet(
                    fragmentManager = activity.supportFragmentManager, tag = event.params.tag
                )
            }
            is RedirectEvent.Empty -> {}
            is RedirectEvent.PayStatusReceived -> {
                val status = event.status
                // The status is passed unchanged, and the activity decides how to present it.
                activity.showPayStatus(status)
            }

            is RedirectEvent.TryAgain -> {
                val action = event.action
                val noInternetFragment = NoInternetConnectionBottomSheetFragment()
                // The action is wrapped in SerializableAction so that the Bundle can hold it under
                // TryAgainActionKey.
                noInternetFragment.arguments = bundleOf("TryAgainActionKey" to SerializableAction(action))
                noInternetFragment.showBottomSheet(
                    activity.supportFragmentManager, "NoInternetConnectionBottomSheetFragment"
                )
            }

            is RedirectEvent.RetryWithoutBnpl -> {
                // Unlike the other sheets, this one is shown without arguments.
                val retryFragment = RetryWithoutBnplBottomSheetFragment()
                retryFragment.showBottomSheet(
                    activity.supportFragmentManager, "RETRY_WITHOUT_BNPL_BOTTOM_SHEET_FRAGMENT"
                )
            }

            is RedirectEvent.Idle -> {}
        }
    }
}
