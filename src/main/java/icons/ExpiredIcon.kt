package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** The expired-subscription mark: the same outlined error icon the status of an invalid TTL shows. */
val ExpiredIcon: ImageVector
    get() = Icons.Outlined.ErrorOutline
