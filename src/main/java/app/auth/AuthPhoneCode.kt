/*
 * Shows the screen for entering a confirmation code and sends the code once four digits are typed.
 * An invisible text field shifted to the left collects keyboard input into enteredCode, which
 * CodeBlocks draws as separate cells. When the code is complete, submitCode sends it through the
 * AuthModel: with the phone number when mode is "start", and on its own for any other mode.
 * handleCodeResult then routes the response to the host activity or marks the cells as wrong. The
 * remembered MutableState holders are created in the composable and passed down, so the helper
 * functions can update the screen.
 */
package app.auth

import app.utils2.MetricsReporter
import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.getStackTrace
import app.model.BaseApiResponse
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import app.theme.AppFontFamily
import app.theme.LocalAppColors
import app.subscription.VerticalSpacer
import app.subscription.findActivity

/**
 * In the layout preview (LocalInspectionMode) the AuthModel is built directly around an ApiModule;
 * at runtime viewModel() supplies a lifecycle-scoped instance instead.
 */
@Composable
fun AuthPhoneCode(
    authModel: AuthModel = if (LocalInspectionMode.current) AuthModel(ApiModule(LocalContext.current)) else viewModel(),
    navController: NavHostController = rememberNavController(),
    mode: String = "start"
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val appColors = LocalAppColors.current
    val context = LocalContext.current
    val enteredCode = remember { mutableStateOf("") }
    val isError = remember { mutableStateOf(false) }
    val timerStarted = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val infoColor = remember { mutableStateOf(Color(context.getColor(R.color.auth_grey))) }
    // The starting text uses "05:00" so that it matches the first tick of the 300-second countdown
    // below.
    val timerText = remember { mutableStateOf(context.getString(R.string.get_new_code, "05:00")) }
    val animatedInfoColor by animateColorAsState(infoColor.value, label = "")
    val focusRequester = remember { FocusRequester() }

    Box(modifier = Modifier.fillMaxSize()) {
        // Скрытое поле, в которое вводится код
        TextField(value = enteredCode.value, onValueChange =  { newValue ->
            if (newValue.isBlank()) {
                enteredCode.value = ""
                return@TextField
            }
            if (enteredCode.value.length >= 4 && newValue.length >= 4) {
                submitCode(mode, authModel, enteredCode, context, coroutineScope, timerText, infoColor, isError)
                keyboard?.hide()
                return@TextField
            }
            val lastSymbol = newValue.last()
            if (lastSymbol.toString().toIntOrNull() != null) {
                enteredCode.value = newValue

                // Submission happens on the keystroke that reaches four characters. A pasted
                // "123456" is stored whole and sent with all six characters.
                if (enteredCode.value.length >= 4) {
                    submitCode(mode, authModel, enteredCode, context, coroutineScope, timerText, infoColor, isError)
                    keyboard?.hide()
                }
            }
        }, modifier = Modifier.offset(x = (-150).dp).focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done))
    }

    // Runs once when the screen enters composition: it focuses the hidden field, starts the
    // countdown and reports the screen view.
    LaunchedEffect(Unit) {
        try {
            // requestFocus fails if the requester is not yet attached to the field; the error is
            // only logged so the rest of the effect still runs.
            focusRequester.requestFocus()
        } catch (error: Exception) {
            getStackTrace(error, true)
        }

        // The flag stops a second countdown from starting while one is already running.
        if (!timerStarted.value) {
            // Обратный отсчёт до возможности запросить новый код
            coroutineScope.launch {
                timerStarted.value = true
                // There are 301 ticks, one per second: 300 shows "05:00", 125 shows "02:05" and 0
                // shows "00:00".
                for (secondsLeft in 300 downTo 0) {
                    timerText.value = context.getString(
                        R.string.get_new_code,
                        "%02d:%02d".format(secondsLeft / 60, secondsLeft % 60)
                    )
                    delay(1000)
                }
                timerStarted.value = false
            }
        }

        MetricsReporter.logEvent("Отображение экрана для ввода кода подтверждения")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .systemBarsPadding()
    ) {
        // popBackStack returns false when there is nothing to go back to inside this graph, and
        // then the whole hosting activity is closed.
        IconButton(onClick = {
            if (!navController.popBackStack()) {
                findActivity(context).finish()
            }
        }) {
            Image(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(appColors.iconColor)
            )
        }
        VerticalSpacer(8)

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/dialog.svg")
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
        }
        VerticalSpacer(16)

        Text(
            text = stringResource(R.string.code_title),
            modifier = Modifier.fillMaxWidth(),
            color = appColors.textColor,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        VerticalSpacer(8)

        // The phone number stored in the AuthModel is inserted into the description text.
        Text(
            text = stringResource(R.string.code_description, authModel.phone),
            modifier = Modifier.fillMaxWidth(),
            color = appColors.textColor,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        VerticalSpacer(32)

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Нажатие на блок кода возвращает фокус скрытому полю и открывает клавиатуру
            CodeBlocks(enteredCode.value, isError.value) {
                try {
                    focusRequester.requestFocus()
                    keyboard?.show()
                } catch (error: Exception) {
                    getStackTrace(error, true)
                }
            }
        }
        VerticalSpacer(32)

        // The colour animates whenever infoColor changes, because it reads the animated value
        // rather than the raw state.
        Text(
            text = timerText.value,
            modifier = Modifier.fillMaxWidth(),
            color = animatedInfoColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

// В режиме "start" код подтверждается вместе с номером телефона
private fun submitCode(
    mode: String,
    authModel: AuthModel,
    enteredCode: MutableState<String>,
    context: Context,
    coroutineScope: CoroutineScope,
    timerText: MutableState<String>,
    infoColor: MutableState<Color>,
    isError: MutableState<Boolean>
) {
    // Any mode other than "start" is treated as confirming an added phone.
    if (mode == "start") {
        val phone = authModel.phone
        val code = enteredCode.value
        // The loading LiveData acts as a guard: while it is true, new submissions are dropped.
        // postValue sets it from any thread.
        if (authModel.loading.value != true) {
            authModel.loading.postValue(true)
            // The request runs in the ViewModel's scope, so it is not cancelled if the composable
            // leaves composition.
            authModel.viewModelScope.launch {
                // The "start" mode sends both the phone and the code. The callback passes
                // isAddPhone = false.
                authModel.confirmPhoneCode(phone, code) { result ->
                    handleCodeResult(context, authModel, coroutineScope, timerText, infoColor, isError, result, false)
                }
            }
        }
    } else {
        val code = enteredCode.value
        if (authModel.loading.value != true) {
            authModel.loading.postValue(true)
            authModel.viewModelScope.launch {
                // This branch sends only the code and passes isAddPhone = true to the result
                // handler.
                authModel.confirmAddPhoneCode(code) { result ->
                    handleCodeResult(context, authModel, coroutineScope, timerText, infoColor, isError, result, true)
                }
            }
        }
    }
}

private fun handleCodeResult(
    context: Context, authModel: AuthModel, coroutineScope: CoroutineScope,
    timerText: MutableState<String>, infoColor: MutableState<Color>, isError: MutableState<Boolean>,
    result: BaseApiResponse<*>, isAddPhone: Boolean
) {
    // Code 1000 is checked before isSuccess, so a response with that code opens the connection
    // dialog whatever its success flag says. The safe cast means nothing happens if the host is
    // not ActivityAuth.
    if (result.code == 1000L) {
        (findActivity(context) as? ActivityAuth)?.showConnectionErrorDialog()
    } else if (result.isSuccess) {
        (findActivity(context) as ActivityAuth).handleAuthResult(result, 0, "", authModel.phone, authModel.token, isAddPhone)
    } else {
        MetricsReporter.logEvent("Отображение экрана с информацией, что код неверен")
        // Setting isError makes CodeBlocks draw the error state. Nothing in this file clears it
        // again.
        coroutineScope.launch {
            isError.value = true
        }
    }
}
