/*
 * Renders a four-cell code input. CodeBlocks splits the caller's text into one character per cell,
 * finds the active cell and passes each cell its flags. CodeBlock picks and animates an underline
 * color from those flags and shows either the character or a blinking cursor. The caller owns the
 * text and the error flag, and a tap is reported back only as the cell index through onKode.
 */
package app.auth

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.nortebex.app.R
import app.theme.AppColors
import app.theme.AppColorsLocalProvider
import app.subscription.HorizontalSpacer

import o0.z4_2

/**
 * Одна ячейка кода: введённый символ или мигающий курсор в активной пустой ячейке.
 * Нижняя линия красная при ошибке, цвета aqua в активной ячейке, иначе серая.
 */
@Composable
fun CodeBlock(
    isValid: Boolean,
    text: String,
    isFocused: Boolean,
    colors: AppColors,
    modifier: Shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
    onClick: () -> Unit
) {
    // Starts grey, so the first frame shows a neutral underline until the effect below sets the
    // real color.
    var bodyColor by remember { mutableStateOf(Color(0xFFCAC4D0)) }
    val context = LocalContext.current
    // isFocused is checked first and wins over isValid, so with both true the line is red. In
    // CodeBlocks, isFocused receives the error flag and isValid marks the active cell.
    LaunchedEffect(isValid, isFocused) {
        bodyColor = if (isFocused) Color(0xFFD74947)
        else if (isValid) Color(context.getColor(R.color.aqua))
        else Color(0xFFCAC4D0)
    }
    // Fades between colors whenever bodyColor changes, instead of switching at once.
    val borderColor by animateColorAsState(bodyColor, label = "")
    val transition = rememberInfiniteTransition(label = "")
    // Мигание курсора: прозрачный <-> aqua
    val cursorColor by transition.animateColor(
        initialValue = Color.Transparent,
        targetValue = colorResource(R.color.aqua),
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = ""
    )
    // The same shape is used for both the background and the clip, so the tap ripple stays inside
    // the rounded top corners.
    Column(
        modifier = Modifier
            .background(colors.background, modifier)
            .clip(modifier)
            .clickable { onClick() }
    ) {
        Box(modifier = Modifier.size(z4_2.b), contentAlignment = Alignment.Center) {
            // A space counts as blank, so it never shows as a character. Such a cell gets the
            // cursor or stays empty.
            if (!text.isBlank()) {
                Text(text = text, color = colors.text, style = MaterialTheme.typography.bodyLarge)
            } else if (isValid) {
                // Only the active empty cell gets the 1×16 dp cursor bar. Other empty cells stay
                // blank.
                Box(modifier = Modifier.size(1.dp, 16.dp).background(cursorColor))
            }
        }
        // The underline uses the same z4_2.b width as the box above it, so it spans the whole
        // cell.
        Divider(modifier = Modifier.width(z4_2.b), color = borderColor)
    }
}

/**
 * Четыре ячейки кода. Активной считается первая пустая ячейка;
 * когда заполнены все, активной нет.
 */
@Composable
fun CodeBlocks(
    text: String,
    fehler: Boolean,
    onKode: (Int) -> Unit = {}
) {
    val colors = AppColorsLocalProvider.current
    // Each cell holds one character or "". These states are set only from text, by the effect
    // below.
    var first by remember { mutableStateOf("") }
    var second by remember { mutableStateOf("") }
    var third by remember { mutableStateOf("") }
    var fourth by remember { mutableStateOf("") }
    // The effect runs after composition, so each new text briefly shows the previous cell values.
    // Example: "12" gives "1", "2", "", "", and any characters beyond the fourth are dropped.
    LaunchedEffect(text) {
        first = text.getOrNull(0)?.toString() ?: ""
        second = text.getOrNull(1)?.toString() ?: ""
        third = text.getOrNull(2)?.toString() ?: ""
        fourth = text.getOrNull(3)?.toString() ?: ""
    }
    // Recomputed only when a cell state changes. 5 matches no cell index, so when all four cells
    // are full, no cell is active.
    val activeIndex by remember {
        derivedStateOf {
            when {
                first.isBlank() -> 0
                second.isBlank() -> 1
                third.isBlank() -> 2
                fourth.isBlank() -> 3
                else -> 5
            }
        }
    }
    Row {
        // fehler goes to every cell's isFocused, so an error turns all four underlines red over
        // the active highlight. A tap passes the cell's index, from 0 to 3, to onKode.
        CodeBlock(activeIndex == 0, first, fehler, colors, onClick = { onKode(0) })
        HorizontalSpacer(12)
        CodeBlock(activeIndex == 1, second, fehler, colors, onClick = { onKode(1) })
        HorizontalSpacer(12)
        CodeBlock(activeIndex == 2, third, fehler, colors, onClick = { onKode(2) })
        HorizontalSpacer(12)
        CodeBlock(activeIndex == 3, fourth, fehler, colors, onClick = { onKode(3) })
    }
}
