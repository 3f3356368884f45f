/*
 * Phone sign-in screen built with Jetpack Compose: the user picks a country code, types a number,
 * and the screen asks the model to send a confirmation code before moving to the code route.
 * Screen state lives in remembered MutableState holders that are shared by the composable, the
 * country picker result callback, and the top-level helpers below, which read and write them
 * directly. Digits are formatted one by one by onPhoneInput. A long press on the icon goes through
 * loginWithPassword, which either signs in with stored support credentials or opens a bottom sheet
 * for typing them.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import format.formatPhone
import app.utils2.MetricsReporter
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivitySelectCountry
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import app.theme.AppColorsLocalProvider
import app.theme.AppFontFamily
import app.subscription.HorizontalSpacer
import app.subscription.VerticalSpacer
import app.subscription.findActivity
import ui.rememberSettingUtils
import app.utils.SettingUtils

/**
 * Renders the whole screen. mode picks between sendCode (when it equals "start") and sendBindCode
 * (any other value). The back arrow pops navController and finishes the host activity only when
 * there is nothing left to pop.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun PhoneAuthScreen (
    // In previews the model is built directly instead of being taken from a ViewModelStoreOwner
    model: AuthModel = if (LocalInspectionMode.current) AuthModel(ApiModule(LocalContext.current)) else viewModel(),
    navController: NavHostController = rememberNavController(),
    mode: String = "start",
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val colors = AppColorsLocalProvider.current
    val context: Context = LocalContext.current
    // Holds the dialling code with its leading plus. The country picker result replaces it, and
    // the phone text always begins with it, so the code can be found and swapped by text
    // replacement.
    val phoneCode = remember { mutableStateOf("+7") }
    // Starts the field with the code already typed and the cursor after it, so the first digit the
    // user types lands at length maskLength in onPhoneInput.
    val phoneInputState = remember {
        mutableStateOf(TextFieldValue(phoneCode.value, TextRange(phoneCode.value.length)))
    }
    val devEmail = remember { mutableStateOf("") }
    val devPassword = remember { mutableStateOf("") }
    // Recomputed only when either sheet field changes. The sheet's sign-in button is enabled only
    // while both fields hold non-whitespace text.
    val isDevFormValid = remember {
        derivedStateOf { devEmail.value.isNotBlank() && devPassword.value.isNotBlank() }
    }
    val settingsUtils = rememberSettingUtils()
    // Strips spaces and every occurrence of the code, then needs at least 10 characters. For
    // example, "+7 912 345 6789" becomes "+79123456789", then "9123456789", which has 10
    // characters and counts as valid.
    val isPhoneValid = remember {
        derivedStateOf {
            phoneInputState.value.text.replace(" ", "").replace(phoneCode.value, "").length >= 10
        }
    }
    val countryEmoji = remember { mutableStateOf(context.getString(R.string.ru_emoji)) }

    // Launches the country picker and applies its extras. A cancelled or failed result changes
    // nothing, and each extra is applied only when it is non-blank.
    val getResultActivity =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = remember {
                { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        val flag = data?.getStringExtra("RESULT_FLAG") ?: ""
                        // The mask is used as the new dialling code and gets a plus if it lacks
                        // one. For example, "375" becomes "+375", and "+7 912" is rewritten to
                        // "+375 912" by replacing the first occurrence of the old code.
                        var mask = data?.getStringExtra("RESULT_MASK") ?: ""
                        if (mask.isNotBlank()) {
                            if (!mask.startsWith("+")) {
                                mask = "+$mask"
                            }
                            val phone = phoneInputState.value.text.replaceFirst(phoneCode.value, mask)
                            // phoneCode is updated only after the text has been rewritten, because
                            // the replaceFirst above must search for the previous code.
                            phoneCode.value = mask
                            phoneInputState.value = phoneInputState.value.copy(
                                text = phone,
                                selection = TextRange(phone.length)
                            )
                        }
                        if (flag.isNotBlank()) {
                            countryEmoji.value = flag
                        }
                    }
                }
            }
        )
    // Controls whether the credentials sheet is composed at all. It is opened by loginWithPassword
    // and closed by the sheet's dismiss callback.
    val devPasswordSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .imePadding()
    ){
        // popBackStack returns false when the stack has no entry to pop, for instance when this
        // screen is the start destination. In that case the hosting activity is closed instead.
        IconButton(onClick = {
            if (!navController.popBackStack()) {
                findActivity(context).finish()
            }
        }) {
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
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/phone_big_icon.svg")
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                // A long press is the staff sign-in: the stored support login, else its sheet
                modifier = Modifier.size(64.dp).combinedClickable(onClick = {}, onLongClick = {
                    loginWithPassword(context, phoneInputState, devEmail, devPassword, devPasswordSheet, model, settingsUtils)
                })
            )
        }
        VerticalSpacer(16)
        Text(
            text = stringResource(R.string.auth_phone_title),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(500),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        VerticalSpacer(8)
        Text(
            text = stringResource(R.string.auth_phone_description),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(400),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        VerticalSpacer(32)
        Row(Modifier.fillMaxWidth()) {
            // This 80dp cell mimics a text field's shape and colour and acts as the country picker
            // button. Its flag text comes from countryEmoji, which the picker result updates.
            Column(
                modifier = Modifier
                    .size(width = 80.dp, height = TextFieldDefaults.MinHeight)
                    .background(colors.surfaceColor, TextFieldDefaults.shape)
                    .clip(TextFieldDefaults.shape)
                    .clickable {
                        MetricsReporter.reportClickEvent("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u043d\u0430 \u0432\u044b\u0431\u043e\u0440 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u0442\u0440\u0430\u043d\u044b (\u0434\u0440\u0443\u0433\u043e\u0433\u043e \u043a\u043e\u0434\u0430 \u043d\u043e\u043c\u0435\u0440\u0430)")
                        val chatIntent = Intent(context, ActivitySelectCountry::class.java)
                        // The result arrives in getResultActivity's callback above and not here,
                        // so phoneCode and the field text change only after the picker returns
                        // RESULT_OK.
                        getResultActivity.launch(chatIntent)
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = countryEmoji.value,
                        fontSize = 22.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Image(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(2.dp),
                        colorFilter = ColorFilter.tint(colors.contentColor)
                    )
                }
                HorizontalDivider(color = Color(0xFFCAC4D0))
            }
            HorizontalSpacer(8)
            TextField(
                value = phoneInputState.value,
                onValueChange = remember(keyboardController) {
                    { input: TextFieldValue ->
                        onPhoneInput(
                            input,
                            phoneCode.value,
                            phoneInputState.value,
                            { phoneInputState.value = it },
                            { keyboardController?.hide() }
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = colors.contentColor,
                    unfocusedTextColor = colors.contentColor,
                    focusedContainerColor = colors.surfaceColor,
                    unfocusedContainerColor = colors.surfaceColor,
                    cursorColor = colorResource(R.color.aqua),
                    focusedIndicatorColor = colorResource(R.color.aqua),
                    unfocusedIndicatorColor = Color(0xFFCAC4D0),
                    focusedLabelColor = colorResource(R.color.aqua),
                    unfocusedLabelColor = Color(0xFF49454F)
                )
            )
        }
        VerticalSpacer(-1)
        Button(
            onClick = {
                keyboardController?.hide()
                model.countryCode = phoneCode.value.replace("+", "")
                if (mode == "start") {
                    MetricsReporter.reportClickEvent("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438 \u043a\u043e\u0434\u0430 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u043d\u0430 \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u044b\u0439 \u043d\u043e\u043c\u0435\u0440 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430")
                    // The callback gets null on success and navigates to the code entry route. Any
                    // other value is shown to the user as a short toast.
                    model.sendCode(phoneInputState.value.text) { error: String? ->
                        if (error == null) {
                            navController.navigate("phone_start_code")
                        } else {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // For any mode other than "start", a binding code is requested through
                    // sendBindCode instead. Success and failure are handled the same way as in the
                    // start branch, including the same target route.
                    model.sendBindCode(phoneInputState.value.text) { error: String? ->
                        if (error == null) {
                            navController.navigate("phone_start_code")
                        } else {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isButtonEnabled(isPhoneValid),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.aqua),
                contentColor = Color.White,
                disabledContainerColor = Color(0xFFE3DFE3),
                disabledContentColor = Color(0xFF1C1B1F).copy(alpha = 0.4f)
            )
        ) {
            Text(text = "Продолжить")
        }
    }

    // The sheet exists only while the flag is true. Dismissing it clears the flag, which removes
    // the sheet from composition.
    if (isSheetVisible(devPasswordSheet)) {
        ModalBottomSheet(
            onDismissRequest = remember { { devPasswordSheet.value = false } },
            modifier = Modifier.imePadding(),
            sheetState = sheetState,
            containerColor = colors.surfaceColor
        ) {
            Text(
                text = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colors.textColor,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(32)
            OutlinedTextField(
                value = devEmail.value,
                onValueChange = remember { { value: String -> devEmail.value = value } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                label = { Text(text = "Логин") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )
            VerticalSpacer(32)
            OutlinedTextField(
                value = devPassword.value,
                onValueChange = remember { { value: String -> devPassword.value = value } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                label = { Text(text = "Пароль") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )
            // The action receives the same state holders the screen uses, so it can read the typed
            // credentials and the current phone text, and it can close the sheet.
            Button(
                onClick = StartAuthFlowAction(context, devEmail, devPassword, devPasswordSheet, phoneInputState, model, settingsUtils),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = isDevFormValid.value
            ) {
                Text(text = "Войти")
            }
        }
    }
}

// Inserts the country code and group spaces while digits are typed one by one;
// onComplete is called once the number is full or no further digit fits the format
private fun onPhoneInput(
    input: TextFieldValue,
    mask: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onComplete: () -> Unit
) {
    // Compares the proposed text with the current one to tell deletions, pastes and single typed
    // characters apart.
    val newText = input.text
    val oldText = value.text
    // Shorter text is a deletion and is accepted unchanged. Removed spaces or code characters are
    // not restored.
    if (newText.length < oldText.length) {
        onValueChange(input)
    } else if (newText.length != oldText.length) {
        if (newText.length - oldText.length > 1) {
            // A jump of more than one character counts as a paste. The first copy of the old text
            // is removed, the remainder is formatted by formatPhone with "7", and the result
            // replaces the whole field with the cursor at the end.
            val pasted = formatPhone(newText.replaceFirst(oldText, ""), "7")
            onValueChange(TextFieldValue(pasted, TextRange(pasted.length)))
        } else {
            val digit = newText.lastOrNull()?.toString() ?: ""
            // A single non-digit character is dropped because no update is made.
            if (digit.toIntOrNull() != null) {
                val prefix = newText.substring(0 until newText.length - 1)
                val oldLength = oldText.length
                val maskLength = mask.length
                // Picks what to append from the old length relative to the code's length. With
                // "+7" the sequence is "+7 9", "+7 912", "+7 912 3", "+7 912 345 " and then "+7
                // 912 345 6789". Appending "$digit " at maskLength + 7 makes the length jump by
                // two, so the maskLength + 8 branch is skipped when typing goes in order.
                val addition = when (oldLength) {
                    // Handles an emptied field: the code is re-added before the digit. At length 1
                    // the code is re-added without its plus, after the one character that is left.
                    0 -> "$mask $digit"
                    1 -> "${mask.replace("+", "")} $digit"
                    maskLength -> " $digit"
                    maskLength + 1, maskLength + 2, maskLength + 3 -> digit
                    maskLength + 4 -> " $digit"
                    maskLength + 5, maskLength + 6 -> digit
                    maskLength + 7 -> "$digit "
                    maskLength + 8 -> " $digit"
                    maskLength + 9, maskLength + 10, maskLength + 11, maskLength + 12 -> digit
                    else -> null
                }
                // A null result means the old length has no slot in the pattern, for example a
                // 16-character "+7" number. The digit is discarded and onComplete is called, which
                // hides the keyboard on this screen.
                if (addition == null) {
                    onComplete()
                } else {
                    val phone = prefix + addition
                    onValueChange(TextFieldValue(phone, TextRange(phone.length)))
                    // Uses the same count as isPhoneValid. Once 10 digits remain after removing
                    // spaces and the code, onComplete fires right after the last digit is
                    // accepted.
                    if (phone.replace(" ", "").replace(mask, "").length >= 10) {
                        onComplete()
                    }
                }
            }
        }
    }
}

/**
 * Returns the current value of the derived phone check. The caller reads it during composition, so
 * the button recomposes when validity changes.
 */
fun isButtonEnabled(isPhoneValid: State<Boolean>): Boolean {
    return isPhoneValid.value
}

/**
 * Returns the sheet flag so the composable can decide whether the credentials sheet should be
 * shown.
 */
fun isSheetVisible(devPasswordSheet: MutableState<Boolean>): Boolean {
    return devPasswordSheet.value
}

fun loginWithPassword(
    context: Context,
    phoneInputState: MutableState<TextFieldValue>,
    devEmail: MutableState<String>,
    devPassword: MutableState<String>,
    devPasswordSheet: MutableState<Boolean>,
    model: AuthModel,
    settingsUtils: SettingUtils
) {
    // Support credentials are read from settings each time the icon is long-pressed, so values
    // saved since the last press are used.
    val settings = settingsUtils.readSettings()
    // Both stored values must be non-blank before the phone login is attempted. It sends the
    // current field text, which may still be only the dialling code. Failures go to
    // AuthErrorResultHandler, which gets the same state holders and so can change the sheet and
    // its fields.
    if (!settings.supportEmail.isBlank() && !settings.supportPassword.isBlank()) {
        model.loginWithPhone(
            phoneInputState.value.text,
            settings.supportEmail,
            settings.supportPassword,
            AuthErrorResultHandler(context, devEmail, devPassword, phoneInputState, devPasswordSheet, model, settingsUtils)
        )
    } else {
        // With no stored credentials both typed fields are cleared and the sheet opens.
        devEmail.value = ""
        devPassword.value = ""
        devPasswordSheet.value = true
    }
}
