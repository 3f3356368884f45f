// Stand-in for an R8-shortened name: app.payment.f8_2 is an R8-merged holder; J is androidx.compose.ui.res.StringResources_androidKt.stringResource, h is CoroutineScope.ensureActive.
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

object f8_2 {
    /** Lowered stringResource(id) */
    @JvmStatic fun J(id: Int, composer: Composer): String =
        lowered.jvm("androidx.compose.ui.res.StringResources_androidKt", "stringResource", listOf(Int::class.javaPrimitiveType!!, Composer::class.java),
            id, composer, 0) as String

    @Composable
    fun J(id: Int): String = stringResource(id)

    /** CoroutineScope.ensureActive */
    @JvmStatic fun h(scope: CoroutineScope) = scope.ensureActive()
}
