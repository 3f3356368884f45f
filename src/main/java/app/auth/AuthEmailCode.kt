/*
 * Shows the screen for entering a code sent by email, checks that code and acts on the result. A
 * text field moved off screen collects the digits into the code state, and CodeBlocks draws them
 * as cells. Once four digits are present, verifyCode sends them to AuthModel, choosing the request
 * by type. handleAuthResult then passes the response to the hosting ActivityAuth or marks the
 * cells as wrong. A one-off effect requests focus and counts down five minutes in timerText. The
 * Compose states are created here and passed by reference into the top-level functions, which
 * write to them.
 */
package app.auth

import analytics.EventLogger
import z1.*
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
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.model.BaseApiResponse
import b0.x1_2
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.logging.logError
import k0.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o6.t_2
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import app.theme.AppFontFamily
import app.theme.LocalAppColors
import app.subscription.VerticalSpacer as VerticalSpace
import app.subscription.findActivity

/**
 * Composable for the code-entry screen. type "start" makes verification go through authByEmail,
 * and any other value goes through authByCode.
 */
@Composable
fun AuthEmailCode(
    model: AuthModel = if (LocalInspectionMode.current) {
        AuthModel(ApiModule(LocalContext.current))
    } else {
        viewModel<AuthModel>()
    },
    navController: NavHostController = rememberNavController(),
    type: String = "start"
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // Holds only digits, and only while its length is below four or exactly at the point where
    // verification fires.
    val code = remember { mutableStateOf("") }
    val isError = remember { mutableStateOf(false) }
    // Keeps the effect from starting a second countdown while one is still running.
    val timerStarted = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The target colour for animatedTimerColor. Changing this value animates the timer text toward
    // the new colour.
    val timerColor = remember { mutableStateOf(Color(context.getColor(R.color.auth_grey))) }
    // Uses the same "05:00" format the countdown writes, so the first second of the countdown
    // shows the full five minutes.
    val timerText = remember { mutableStateOf(context.getString(R.string.get_new_code, "05:00")) }
    val animatedTimerColor by animateColorAsState(targetValue = timerColor.value, label = "")
    val focusRequester = remember { FocusRequester() }

    Box(modifier = Modifier.fillMaxSize()) {
        // Поле ввода смещено за пределы экрана, введённые цифры показываются ячейками ниже
        TextField(
            value = code.value,
            // Обработчик изменения кода
            onValueChange = { newValue ->
                when {
                    // Стираем значение
                    newValue.isBlank() -> code.value = ""

                    // Если уже ввели ≥4 цифры и новое значение тоже ≥4 цифры - проверяем
                    code.value.length >= 4 && newValue.length >= 4 -> {
                        verifyCode(type, model, code, context, scope, timerText, timerColor, isError)
                        keyboard?.b()
                    }

                    // Иначе - добавляем цифру (если это цифра)
                    else -> {
                        // Only the last character is checked. For example, going from "12" to
                        // "12a" is ignored and code stays "12", while "123" to "1234" is stored.
                        val lastChar = newValue.lastOrNull()
                        if (lastChar != null && lastChar.toString().toIntOrNull() != null) {
                            code.value = newValue

                            // Если ввели ≥4 цифры - проверяем
                            if (code.value.length >= 4) {
                                verifyCode(type, model, code, context, scope, timerText, timerColor, isError)
                                keyboard?.b()
                            }
                        }
                    }
                }
            },
            modifier = Modifier.offset(x = (-150).dp).focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done)
        )
    }

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // A failure to request focus is logged and does not stop the timer or the analytics event
        // below.
        try {
            focusRequester.a()
        } catch (e: Exception) {
            logError(e, true)
        }
        if (!timerStarted.value) {
            scope.launch {
                timerStarted.value = true
                // Обратный отсчёт до возможности запросить новый код
                for (secondsLeft in 5 * 60 - 1 downTo 0) {
                    delay(1000)
                    // Example: secondsLeft = 125 gives 125 / 60 = 2 and 125 % 60 = 5, which
                    // formats as "02:05".
                    timerText.value = context.getString(
                        R.string.get_new_code,
                        String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
                    )
                }
                // Cleared once the countdown ends, so a later run of the effect may start a new
                // one.
                timerStarted.value = false
            }
        }
        EventLogger.log("Отображение стартового экрана Авторизации по e-mail")
    }

    Column(modifier = x1_2.g(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp))) {
        // When the navController call returns false, the activity found from context is finished.
        IconButton(onClick = {
            if (!navController.k()) {
                findActivity(context).finish()
            }
        }) {
            Image(
                imageVector = a_2.a(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.iconColor)
            )
        }
        VerticalSpace(8)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Coil loads the SVG from the app assets, and the given decoder factory decodes it.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/letter_box.svg")
                    .decoderFactory(t_2.a_2(0))
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
        }
        VerticalSpace(16)
        Text(
            text = stringResource(R.string.email_code_title),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(500),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        VerticalSpace(8)
        // The description text is filled in with the login stored in the model, which is the
        // address the code went to.
        Text(
            text = stringResource(R.string.email_code_description, model.login),
            modifier = Modifier.fillMaxWidth(),
            color = colors.textColor,
            fontWeight = FontWeight(400),
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        VerticalSpace(32)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The cells show the current digits and the error flag. Tapping them requests focus
            // again so that key presses keep reaching the hidden field.
            CodeBlocks(code.value, isError.value) {
                try {
                    focusRequester.a()
                    keyboard?.a()
                } catch (e: Exception) {
                    logError(e, true)
                }
            }
        }
        VerticalSpace(32)
        Text(
            text = timerText.value,
            modifier = Modifier.fillMaxWidth(),
            color = animatedTimerColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Picks the request by type. "start" sends the stored login plus the code, and anything else sends
 * only the code. The fromStart flag passed on to handleAuthResult follows the same choice.
 */
fun verifyCode(
    type: String,
    model: AuthModel,
    code: MutableState<String>,
    context: Context,
    scope: CoroutineScope,
    timerText: MutableState<String>,
    timerColor: MutableState<Color>,
    isError: MutableState<Boolean>
) {
    if (type == "start") {
        model.authByEmail(model.login, code.value) { result ->
            handleAuthResult(context, model, scope, timerText, timerColor, isError, result, true)
        }
    } else {
        model.authByCode(code.value) { result ->
            handleAuthResult(context, model, scope, timerText, timerColor, isError, result, false)
        }
    }
}

/**
 * Routes a response three ways: code 1000, any other success, or failure. Only an ActivityAuth
 * host is acted on, and any other activity makes the first two branches do nothing.
 */
fun handleAuthResult(
    context: Context,
    model: AuthModel,
    scope: CoroutineScope,
    timerText: MutableState<String>,
    timerColor: MutableState<Color>,
    isError: MutableState<Boolean>,
    res: BaseApiResponse<*>,
    fromStart: Boolean
) {
    // Checked before isSuccess, so a response with code 1000 goes to handleSpecialCode and never
    // reaches completeAuth.
    if (res.code == 1000L) {
        val a = findActivity(context)
        if (a is ActivityAuth) {
            a.handleSpecialCode()
        }
    } else if (res.isSuccess()) {
        val a = findActivity(context)
        if (a is ActivityAuth) {
            // An empty string and the constant 1 are passed with the response and login. fromStart
            // tells completeAuth which request produced the result.
            a.completeAuth(res, 1, model.login, "", fromStart)
        }
    } else {
        // Setting the flag turns the cells to the error state. The code itself is left as entered.
        scope.launch {
            // Неверный код - подсвечиваем ячейки ошибкой
            isError.value = true
        }
    }
}
