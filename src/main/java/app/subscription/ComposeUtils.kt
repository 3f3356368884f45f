package app.subscription

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.base.InjectComposeActivity
import app.base.VpnBaseActivity
import app.utils.SettingUtils
import ru.evsania.api_module.modules.ApiModule

@Composable
fun OnLifecycleEvent(onNewEvent: (Lifecycle.Event) -> Unit) {
    val currentLifecycleOwner = LocalLifecycleOwner.current

    // Keyed only on the owner, so onNewEvent is captured at registration and a changed callback is
    // used only after the owner changes.
    DisposableEffect(currentLifecycleOwner) {
        val newObserver = LifecycleEventListener(onNewEvent)
        currentLifecycleOwner.lifecycle.addObserver(newObserver)

        ObserverDisposable(
            lifecycleOwner = currentLifecycleOwner,
            observer = newObserver,
        )
    }
}

/**
 * Walks the baseContext chain to the first InjectComposeActivity and throws IllegalStateException
 * if the chain ends without one.
 */
fun Context.findActivity(): InjectComposeActivity {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is InjectComposeActivity)
            return currentContext
        currentContext = currentContext.baseContext
    }
    error("no activity")
}

/**
 * Same walk as findActivity but stops at the first VpnBaseActivity.
 */
fun Context.findAppActivity(): VpnBaseActivity {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is VpnBaseActivity)
            return currentContext
        currentContext = currentContext.baseContext
    }
    error("no activity")
}

@Composable
fun rememberApiModule(): ApiModule {
    val context = LocalContext.current
    // remember has no key, so a later context change keeps the first ApiModule.
    return remember { mutableStateOf(ApiModule(context)) }.value
}

@Composable
fun rememberApiClient(): InputMethodHelper {
    val context = LocalContext.current
    return remember { InputMethodHelper(context) }
}

@Composable
fun rememberProvider(): SettingUtils {
    val context = LocalContext.current
    return remember { mutableStateOf(SettingUtils(context)) }.value
}

/**
 * Sizes of 1 or more are dp heights, 0 gives an empty spacer, and negative values take the weight branch.
 */
@Composable
fun ColumnScope.columnFillSpacer(size: Int) {
    columnSpaceDp(size.toFloat())
}

@Composable
fun RowScope.rowFillSpacer(paddingHorizontalDp: Int) {
    rowSpaceDp(paddingHorizontalDp.toFloat())
}

// Values below 1 other than 0 are used as a layout weight instead of a fixed size.
@Composable
fun ColumnScope.columnSpaceDp(space: Float) {
    // For example, 24 gives a 24dp gap, while 0.5 or -0.5 both give weight 0.5.
    if (space >= 1f || space == 0f)
        Spacer(modifier = Modifier.height(space.dp))
    else
        Spacer(
            modifier = Modifier.weight(
                weight = kotlin.math.abs(space),
                fill = true
            )
        )
}

// Values below 1 other than 0 are used as a layout weight instead of a fixed size.
@Composable
fun RowScope.rowSpaceDp(space: Float) {
    if (space >= 1f || space == 0f)
        Spacer(modifier = Modifier.width(space.dp))
    else
        Spacer(
            modifier = Modifier.weight(
                weight = kotlin.math.abs(space),
                fill = true
            )
        )
}

/**
 * Adds a real lazy-list item, so it counts toward item indices.
 */
fun LazyListScope.addSpacerItem(spacing: Int) {
    item { Spacer(
        modifier = Modifier.height(
            spacing.dp
        )
    ) }
}

/** rememberProvider under the name PageServers calls; read it as a delegate for the settings. */
@Composable
fun rememberUserPreferences(): SettingUtils = rememberProvider()

/** addSpacerItem under the name PageServers calls. */
fun LazyListScope.verticalSpace(spacing: Int) = addSpacerItem(spacing)

/** The row form of addSpacerItem, as ServerAuthPrompt calls it between a Row's children. */
@Composable
fun RowScope.addSpacerItem(spacing: Int) = rowFillSpacer(spacing)
