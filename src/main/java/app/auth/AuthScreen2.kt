/*
 * Builds a Compose registration screen that offers phone, email, Google, Yandex and VK sign-in,
 * plus a line of text whose links open the rules and policy URLs. RegistrationScreen registers
 * three activity-result launchers before drawing anything. The Google tile first asks the Identity
 * sign-in client for a One Tap intent, and if that request fails it falls back to the classic
 * GoogleSignIn intent through startGoogleSignIn. Results from either Google path are handed to
 * GoogleAuthCoroutine or GoogleSignInAction on the IO dispatcher, and Yandex results are sorted by
 * their subtype. The Google and Yandex paths share authModel.loading as a progress flag: the
 * Google tile sets it to true, a non-blank Yandex token sets it to true, and failures or
 * cancellations set it back to false.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdkContract
import app.subscription.HorizontalSpacer
import app.subscription.VerticalSpacer
import app.subscription.findActivity
import app.subscription.rememberApiModule
import device.DeviceInfo
import dialogs.DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.utils2.MetricsReporter
import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import services.GoogleServicesChecker
import app.theme.AppColors
import app.theme.AppFontFamily
import app.theme.LocalAppColors
import app.extensions.IntentUtils.openUrl
import app.extensions.showToastResId

/**
 * Stateless holder for the registration composables and the classic Google sign-in helper.
 */
object AuthScreen2 {

    @Composable
    fun RegistrationScreen(
        authModel: AuthModel = if (LocalInspectionMode.current) {
            // В режиме предпросмотра модель создаётся вручную
            AuthModel(ApiModule(LocalContext.current))
        } else {
            // viewModel() returns the AuthModel scoped to the nearest ViewModelStoreOwner, so it
            // survives recomposition. The preview branch builds a new, unremembered model on each
            // composition.
            viewModel()
        },
        navController: NavHostController = rememberNavController()
    ) {
        val colors = LocalAppColors.current
        val context = LocalContext.current
        // The checker is remembered, so it is built once for as long as this screen stays in
        // composition.
        val googleServicesChecker by remember { mutableStateOf(GoogleServicesChecker(context)) }
        // Availability is checked once, when the screen is first composed. Later recompositions
        // reuse that answer, and it decides whether the Google tile exists at all.
        val isGoogleAvailable by remember { mutableStateOf(googleServicesChecker.isAvailable(null)) }
        // The scope is tied to this composition, so coroutines launched from the launchers are
        // cancelled when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val apiModule = rememberApiModule()

        // Аналог startActivityForResult для Google Sign-In
        val googleSignInLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            coroutineScope.launch(Dispatchers.IO) {
                // Receives the result of the classic Google intent started by startGoogleSignIn.
                // The handler runs on IO so its work stays off the main thread.
                GoogleAuthCoroutine(result, apiModule, authModel, context)
            }
        }

        // One remembered SignInClient is used both to begin One Tap and, wrapped in state, by
        // GoogleSignInAction.
        val gso by remember { mutableStateOf(Identity.getSignInClient(context)) }

        // Результат входа через One Tap
        val oneTapLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            coroutineScope.launch(Dispatchers.IO) {
                // Handles the One Tap result. GoogleSignInAction also receives
                // googleSignInLauncher, and the trailing parentheses invoke the object it returns.
                GoogleSignInAction(result, context, authModel, apiModule, mutableStateOf(gso), googleSignInLauncher)()
            }
        }

        // Аналог startActivityForResult для Yandex Sign-In
        val yandexSignInLauncher = rememberLauncherForActivityResult(
            contract = YandexAuthSdkContract(YandexAuthOptions(context))
        ) { authResult ->
            try {
                // A Yandex result is exactly one of Success, Failure or Cancelled, so only one of
                // these three checks matches.
                if (authResult is YandexAuthResult.Success) {
                    val token = authResult.token.value
                    // A blank token is ignored: no request starts and the loading flag is left
                    // unchanged.
                    if (!token.isBlank()) {
                        authModel.loading.value = true
                        // Unlike the Google handlers, this coroutine starts in the composition
                        // scope without switching to IO.
                        coroutineScope.launch {
                            YandexAuthAction(apiModule, token, authModel, context)()
                        }
                    }
                }
                if (authResult is YandexAuthResult.Failure) {
                    val message = authResult.exception.message
                    // Отказ пользователя не считается ошибкой
                    if (!(message ?: "").contains("access_denied", false)) {
                        context.showToastResId(R.string.error_auth)
                    }
                    // The exception is logged even when it was a user denial.
                    ErrorLogger.log(authResult.exception, true)
                    authModel.loading.value = false
                }
                if (authResult is YandexAuthResult.Cancelled) {
                    authModel.loading.value = false
                }
            } catch (e: Exception) {
                // Any exception thrown inside this callback is logged and swallowed, and the
                // loading flag is not reset here.
                ErrorLogger.log(e, true)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Back finishes the hosting activity instead of popping navController.
            IconButton(onClick = { findActivity(context).finish() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }

            VerticalSpacer(8)

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The lock image is an SVG in the assets, so Coil needs SvgDecoder to render it.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data("file:///android_asset/lock.svg")
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp)
                )
            }

            VerticalSpacer(16)

            Text(
                text = stringResource(id = R.string.registration_title),
                modifier = Modifier.fillMaxWidth(),
                color = colors.textPrimary,
                fontWeight = FontWeight(500),
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            VerticalSpacer(8)

            Text(
                text = stringResource(id = R.string.registration_description),
                modifier = Modifier.fillMaxWidth(),
                color = colors.textPrimary,
                fontWeight = FontWeight(400),
                fontFamily = AppFontFamily,
                letterSpacing = 0.5.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            VerticalSpacer(32)

            // Each tile has weight 1, so the two tiles split the row width equally.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Navigates to the "phone_start" route, which must exist in the graph of the
                // supplied navController.
                AuthOptionButton(
                    modifier = Modifier.weight(1f),
                    colors = colors,
                    label = stringResource(id = R.string.registration_phone),
                    icon = R.drawable.phone_iphone,
                    onClick = {
                        MetricsReporter.reportClickEvent("Инициация перехода на авторизацию с помощью телефона")
                        navController.navigate("phone_start")
                    }
                )

                HorizontalSpacer(8)

                AuthOptionButton(
                    modifier = Modifier.weight(1f),
                    colors = colors,
                    label = stringResource(id = R.string.registration_email),
                    icon = R.drawable.icon_letter,
                    onClick = {
                        MetricsReporter.reportClickEvent("Инициация перехода на авторизацию с помощью почты")
                        navController.navigate("email_start")
                    }
                )
            }

            VerticalSpacer(8)

            Row(modifier = Modifier.fillMaxWidth()) {
                // Without Google services this tile and its spacer are skipped, and the Yandex and
                // VK tiles then split the row in half each.
                if (isGoogleAvailable) {
                    AuthOptionButton(
                        modifier = Modifier.weight(1f),
                        colors = colors,
                        label = stringResource(id = R.string.registration_google),
                        icon = ImageRequest.Builder(context)
                            .data("file:///android_asset/auth_icons/google_icon.svg")
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        onClick = {
                            if (DeviceInfo.loading.value == true) {
                                // While DeviceInfo.loading is true, a dialog is shown instead and
                                // no sign-in starts.
                                DialogBuilder.show(context, h0.t0_2()).show()
                            } else {
                                MetricsReporter.reportClickEvent("Инициация перехода на авторизацию через Google аккаунт")

                                // Raised before the request begins. It is lowered again only by
                                // the catch below or by startGoogleSignIn's own catch.
                                authModel.loading.value = true
                                // Asks for a Google ID token for the server client id taken from
                                // resources. Because filterByAuthorizedAccounts is false, any
                                // account on the device is offered, not only accounts that
                                // authorized before. Auto-select lets a single matching credential
                                // be picked without a chooser.
                                val request = BeginSignInRequest.builder()
                                    .setGoogleIdTokenRequestOptions(
                                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                            .setSupported(true)
                                            .setServerClientId(context.getString(R.string.google_server_key))
                                            .setFilterByAuthorizedAccounts(false)
                                            .build()
                                    )
                                    .setAutoSelectEnabled(true)
                                    .build()
                                // beginSignIn is asynchronous. Success yields a PendingIntent,
                                // which is launched through oneTapLauncher.
                                gso.beginSignIn(request)
                                    .addOnSuccessListener { result ->
                                        try {
                                            oneTapLauncher.launch(
                                                IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                                            )
                                        } catch (e: Exception) {
                                            // If the intent sender cannot be launched, the flag is
                                            // reset so the screen does not stay in a loading
                                            // state.
                                            authModel.loading.value = false
                                            ErrorLogger.log(e, true)
                                        }
                                    }
                                    // Если One Tap недоступен, используется обычный вход Google
                                    .addOnFailureListener {
                                        // Any failure of beginSignIn, such as no eligible
                                        // credential, falls back to the classic intent, which
                                        // still runs with loading set to true.
                                        startGoogleSignIn(context, googleSignInLauncher, authModel)
                                    }
                            }
                        }
                    )

                    HorizontalSpacer(8)
                }

                AuthOptionButton(
                    modifier = Modifier.weight(1f),
                    colors = colors,
                    label = stringResource(id = R.string.registration_yandex),
                    icon = ImageRequest.Builder(context)
                        .data("file:///android_asset/auth_icons/yandex_icon.svg")
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    onClick = {
                        if (DeviceInfo.loading.value == true) {
                            DialogBuilder.show(context, h0.t0_2()).show()
                        } else {
                            MetricsReporter.reportClickEvent("Инициация перехода на авторизацию с помощью Яндекс ID")
                            // Starts the Yandex SDK flow with default login options. Its result
                            // arrives in yandexSignInLauncher's callback.
                            yandexSignInLauncher.launch(YandexAuthLoginOptions())
                        }
                    }
                )

                HorizontalSpacer(8)

                AuthOptionButton(
                    modifier = Modifier.weight(1f),
                    colors = colors,
                    label = stringResource(id = R.string.registration_vk),
                    icon = R.drawable.vk,
                    onClick = {
                        coroutineScope.launch {
                            // Unlike the Google and Yandex tiles, this tile does no DeviceInfo
                            // check and reports no click event before calling VkAuthCoroutine2.
                            VkAuthCoroutine2(context, authModel)
                        }
                    }
                )
            }

            VerticalSpacer(40)

            // Only the two aqua segments carry annotations: "rules" holds the rule URL and
            // "policy" holds the policy URL, while the surrounding text has none.
            val annotatedText = buildAnnotatedString {
                append(stringResource(id = R.string.privacy_police_1))
                append(" ")
                pushStringAnnotation(tag = "rules", annotation = context.getString(R.string.rule_url))
                withStyle(SpanStyle(color = colorResource(id = R.color.aqua))) {
                    append(stringResource(id = R.string.privacy_police_2))
                }
                // pop closes the "rules" annotation, so the text appended after it is not
                // clickable.
                pop()
                append(" ")
                append(stringResource(id = R.string.privacy_police_3))
                append(" ")
                pushStringAnnotation(tag = "policy", annotation = context.getString(R.string.policy_url))
                withStyle(SpanStyle(color = colorResource(id = R.color.aqua))) {
                    append(stringResource(id = R.string.privacy_police_4))
                }
                // Closes the "policy" annotation opened above.
                pop()
            }

            // onClick receives the character offset of the tap. Each tag is looked up at exactly
            // that offset.
            ClickableText(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = Color(0xFF85858B),
                    fontWeight = FontWeight(500),
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center
                ),
                onClick = { offset ->
                    annotatedText.getStringAnnotations("policy", offset, offset).firstOrNull()?.let {
                        // A tap on a character of privacy_police_4 matches only "policy" and opens
                        // the policy URL. A tap on plain text matches neither tag, so nothing
                        // opens.
                        openUrl(context, it.item)
                    }
                    annotatedText.getStringAnnotations("rules", offset, offset).firstOrNull()?.let {
                        openUrl(context, it.item)
                    }
                }
            )
        }

    }

    // Функция для запуска Google Sign-In
    fun startGoogleSignIn(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        authModel: AuthModel
    ) {
        // Builds a classic GoogleSignInClient on the activity found from context, requesting the
        // email address. Its intent is sent through the launcher, whose result goes to
        // GoogleAuthCoroutine.
        try {
            // Создаем GoogleSignInClient
            val account = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                findActivity(context),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
            )

            // Запускаем Google Sign-In
            val signInIntent = account.signInIntent

            // Используем launcher для запуска Intent
            launcher.launch(signInIntent)

        } catch (e: Exception) {
            // Resetting the flag keeps the UI from staying in the loading state when the client or
            // the launch throws.
            authModel.loading.value = false
            ErrorLogger.log(e, true)
        }
    }

    /**
     * Draws one provider tile: an icon above a label inside a rounded, clickable box that is at
     * least 68dp tall.
     */
    @Composable
    fun AuthOptionButton(
        modifier: Modifier = Modifier,
        shape: Shape = RoundedCornerShape(10),
        colors: AppColors,
        label: String,
        icon: Any,
        onClick: () -> Unit,
    ) {
        // Растровым иконкам, кроме VK, нужен внутренний отступ
        val iconPadding by remember {
            // icon is either a drawable resource Int or an ImageRequest. For example, phone_iphone
            // gets 2dp, while vk or any ImageRequest gets 0dp. Because remember has no key, the
            // value is fixed after the first composition at this call site.
            mutableStateOf(if (icon is Int && icon != R.drawable.vk) 2.dp else 0.dp)
        }
        // The background is drawn with the shape before clip, and clickable comes after clip, so
        // the ripple stays inside the rounded corners.
        Box(
            modifier = modifier
                .background(colors.buttonBackground, shape)
                .clip(shape)
                .heightIn(min = 68.dp)
                .clickable(role = Role.Button) { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Coil accepts both a resource Int and an ImageRequest as the model. A 2dp padding
                // inside the fixed 24dp size shrinks the drawn icon to 20dp.
                AsyncImage(
                    model = icon,
                    contentDescription = label,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(iconPadding)
                )

                // The label colour comes from the auth_grey resource, not from the colors
                // parameter, which is used only for the tile background.
                Text(
                    text = label,
                    color = colorResource(id = R.color.auth_grey),
                    fontWeight = FontWeight(500),
                    fontFamily = AppFontFamily,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
