package app.subscription.ui

import android.content.Context
import app.subscription.findActivity

/**
 * Завершение текущей активити.
 * @param context Контекст для поиска активити.
 */
internal class FinishActivityAction(
    private val context: Context
) : () -> Unit {
    /**
     * The activity is looked up from context when invoked, not when the action is created.
     */
    override fun invoke() = findActivity(context).finish()
}
