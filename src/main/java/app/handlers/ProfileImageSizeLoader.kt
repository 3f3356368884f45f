/*
 * Reads two dimension resources as pixel sizes on the IO dispatcher and writes them into the
 * caller's shared IntRef holders, so the caller sees both values once load returns.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.R
import kotlin.jvm.internal.Ref

class ProfileImageSizeLoader(
    private val defaultImageSize: Ref.IntRef,
    private val info: ActivityProfileInfo,
    private val profileImageSize: Ref.IntRef,
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            defaultImageSize.element = info.resources.getDimensionPixelSize(R.dimen.default_profile_image_size)
            profileImageSize.element = info.resources.getDimensionPixelSize(R.dimen.profile_image_size)
        }
    }
}
