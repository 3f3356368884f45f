/*
 * Shows an e-mail entry screen that requests a confirmation code, with a second path, reached by
 * long-pressing the envelope icon, that signs in with a login and password. The composable keeps
 * the e-mail, login and password in remembered state and passes those state holders, not their
 * strings, to submitCredentials and to the sheet's button, so those can read and reset the fields.
 * Both paths read the model's isLoading flag and set it before launching a coroutine on the
 * model's viewModelScope. Code-request results come back through a callback that navigates to
 * "email_start_code" or shows the error text in a Toast. Credential results go to
 * AuthResultHandler.
 */
package app.auth

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import app.utils.PreferencesManager

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import app.utils2.AppLogger

import kotlinx.coroutines.launch

import app.subscription.VerticalSpacer
import app.subscription.findActivity
import app.subscription.rememberPreferences

import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.utils.AuthRegex

import app.theme.AppFontFamily
import app.theme.LocalAppColors

/**
 * The entry screen's composable; fromPage chooses which request the send button makes, and
 * authModel is built by hand only in the editor preview, where no ViewModelStoreOwner supplies
 * one.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun EmailAuth(
    authModel: AuthModel = if (LocalInspectionMode.current) {
        // В режиме превью модель создаётся вручную
        val context = LocalContext.current
        // In preview the model gets a plain ApiModule built from the preview context.
        val apiModule = ApiModule(context)
        PreferencesManager(context)
        AuthModel(apiModule)
    } else {
        // Scoped to the nearest ViewModelStoreOwner, so recompositions reuse one model instance
        // and its isLoading flag.
        viewModel<AuthModel>()
    },
    navigator: NavHostController = rememberNavController(),
    fromPage: String = "start"
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val preferences = rememberPreferences()
    // remember keeps these across recomposition only; unlike rememberSaveable, the typed text does
    // not survive a configuration change.
    val emailValue: MutableState<String> = remember { mutableStateOf("") }
    val loginValue: MutableState<String> = remember { mutableStateOf("") }
    val passwordValue: MutableState<String> = remember { mutableStateOf("") }

    // derivedStateOf recomputes only when login or password change; e.g. login "a" with password "
    // " is blank, so the sheet button stays disabled.
    val isButtonEnabled = remember {
        derivedStateOf {
            loginValue.value.isNotBlank() && passwordValue.value.isNotBlank()
        }
    }

    // Drives the send button's enabled flag; the long-press path does not check it.
    val isEmail = remember {
        derivedStateOf {
            AuthRegex.isValidEmail(emailValue.value)
        }
    }

    // The sheet exists in composition only while this is true; it is set by submitCredentials and
    // cleared on dismiss.
    val showAuthSheet = remember { mutableStateOf(false) }
    // skipPartiallyExpanded opens the sheet fully expanded instead of at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .imePadding()
    ) {
        // popBackStack returns false when there is no entry to pop, and only then is the host
        // activity finished.
        IconButton(
            onClick = {
                if (!navigator.popBackStack()) {
                    findActivity(context).finish()
                }
            }
        ) {
            Image(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.contentColor)
            )
        }
        VerticalSpacer(8)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The SVG comes from the app's assets and needs Coil's SvgDecoder to render.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/letter_big_icon.svg")
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                // A long press is the staff sign-in: the stored support login, else its sheet
                modifier = Modifier.size(64.dp).combinedClickable(onClick = {}, onLongClick = {
                    submitCredentials(context, emailValue, loginValue, passwordValue, showAuthSheet, authModel, preferences)
                })
            )
        }
        VerticalSpacer(16)

        // Title
        Text(
            text = stringResource(R.string.auth_email_title),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(500),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )

        VerticalSpacer(8)
        Text(
            text = stringResource(R.string.auth_email_description),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(400),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        VerticalSpacer(32)
        OutlinedTextField(
            value = emailValue.value,
            onValueChange = { emailValue.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "E-mail") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = colors.surfaceColor,
                unfocusedContainerColor = colors.surfaceColor,
                focusedBorderColor = colorResource(R.color.aqua),
                unfocusedBorderColor = Color(0xFFCAC4D0),
                cursorColor = colorResource(R.color.aqua),
                focusedLabelColor = colorResource(R.color.aqua),
                unfocusedLabelColor = Color(0xFF49454F),
                focusedTextColor = colors.contentColor,
                unfocusedTextColor = colors.contentColor
            )
        )
        VerticalSpacer(-1)
        // The two branches differ only in the model call: fromPage "start" uses requestStartCode,
        // any other value, e.g. "settings", uses requestCode; both navigate to "email_start_code"
        // on a null error.
        Button(
            onClick = {
                keyboardController?.hide()
                // Отправка кода на указанный e-mail, пока предыдущий запрос не завершён — ничего не делаем
                if (fromPage == "start") {
                    AppLogger.log("Инициализация отправки письма с кодом подтверждения на указанный e-mail")
                    // The e-mail is read once at tap time, so typing after the tap does not change
                    // the request.
                    val email = emailValue.value
                    val onCodeSent: (String?) -> Unit = { error ->
                        if (error == null) {
                            navigator.navigate("email_start_code")
                        } else {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // A null value counts as idle because the check is != true rather than ==
                    // false.
                    val loading = authModel.isLoading
                    if (loading.value != true) {
                        // Setting the flag before launching means a second tap that arrives before
                        // the coroutine starts already finds it true.
                        loading.value = true
                        authModel.email = email
                        // The coroutine runs in the model's scope, so it outlives this composable
                        // and ends only when the ViewModel is cleared.
                        authModel.viewModelScope.launch {
                            authModel.requestStartCode(email, onCodeSent)
                        }
                    }
                } else {
                    val email = emailValue.value
                    val onCodeSent: (String?) -> Unit = { error ->
                        if (error == null) {
                            navigator.navigate("email_start_code")
                        } else {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                    val loading = authModel.isLoading
                    if (loading.value != true) {
                        loading.value = true
                        authModel.email = email
                        authModel.viewModelScope.launch {
                            authModel.requestCode(email, onCodeSent)
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEmail.value,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.aqua),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFE3DFE3),
                disabledContentColor = Color(0xFF1C1B1F).copy(alpha = 0.4f)
            )
        ) {
            Text(text = stringResource(R.string.auth_what_email))
        }
    }

    // Форма ввода логина и пароля
    if (showAuthSheet.value) {
        // Dismissing only hides the sheet; typed login and password stay in state until
        // submitCredentials clears them.
        ModalBottomSheet(
            onDismissRequest = {
                showAuthSheet.value = false
            },
            modifier = Modifier.imePadding(),
            sheetState = sheetState,
            containerColor = colors.surfaceColor
        ) {
            Text(
                text = "Введите данные авторизации",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colors.textColor,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(32)
            TextField(
                value = loginValue.value,
                onValueChange = { loginValue.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                label = { Text(text = "Логин") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                maxLines = 1
            )
            VerticalSpacer(32)
            // Done is not used here either; the keyboard's action is Next, so sign-in happens only
            // through the button.
            TextField(
                value = passwordValue.value,
                onValueChange = { passwordValue.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                label = { Text(text = "Пароль") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                maxLines = 1
            )
            // AuthStartAction is called during composition and its return value becomes the click
            // handler; it receives the state holders and the model, not their current values.
            Button(
                onClick = AuthStartAction(context, loginValue, passwordValue, showAuthSheet, emailValue, authModel, preferences),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = isButtonEnabled.value
            ) {
                Text(text = "Войти")
            }
        }
    }
}

// Авторизация по сохранённым логину и паролю, иначе очистка полей и показ формы ввода
fun submitCredentials(
    context: Context,
    emailValue: MutableState<String>,
    loginValue: MutableState<String>,
    passwordValue: MutableState<String>,
    showAuthSheet: MutableState<Boolean>,
    authModel: AuthModel,
    preferences: PreferencesManager
) {
    // Reads the stored settings on each long press, so credentials saved since the last press are
    // used.
    val settings = preferences.loadSettings()
    // Both fields must be non-blank; e.g. a stored login with an empty password falls through to
    // the input sheet.
    if (settings.login.isNotBlank() && settings.password.isNotBlank()) {
        // The e-mail comes from the screen field as typed, which may be empty or not a valid
        // address because this path is not gated by isEmail.
        val email = emailValue.value
        val login = settings.login
        val password = settings.password
        // The same result handler type gets every state holder, so it can update the fields and
        // the sheet after the request.
        val onResult = AuthResultHandler(context, loginValue, passwordValue, emailValue, showAuthSheet, authModel, preferences)
        val loading = authModel.isLoading
        // The same isLoading guard as the send button: a long press while any request is running
        // is ignored.
        if (loading.value != true) {
            loading.value = true
            authModel.viewModelScope.launch {
                authModel.authorize(email, login, password, onResult)
            }
        }
    } else {
        // Fields are cleared before the sheet opens so it never shows values left from an earlier
        // attempt.
        loginValue.value = ""
        passwordValue.value = ""
        showAuthSheet.value = true
    }
}
