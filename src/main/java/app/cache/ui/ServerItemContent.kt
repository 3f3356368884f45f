/*
 * Draws one subscription row of a lazy list by index and skips drawing when the change flags show
 * unchanged inputs.
 */
package app.cache.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.UserSubscriptionInfo
import app.subscription.SubscriptionInfo

class ServerItemContent(private val serversList: List<UserSubscriptionInfo>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var resultParam = changed

        if ((changed and 14) == 0) {
            resultParam = resultParam or if (composer.changed(itemScope)) 4 else 2
        }

        if ((changed and 112) == 0) {
            resultParam = resultParam or if (composer.changed(index)) 32 else 16
        }

        // Flags are 4 or 2 for a changed or unchanged scope, and 32 or 16 for the index. With
        // changed 0 and both unchanged, resultParam is 18, and 18 and 731 is 18, not 146, so the
        // row still composes.
        if ((resultParam and 731 != 146) || !composer.skipping) {
            SubscriptionInfo(serversList[index], composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
