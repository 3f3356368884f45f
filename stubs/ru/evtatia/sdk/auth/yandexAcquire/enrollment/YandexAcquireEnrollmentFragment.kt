// Stand-in for the sign-in SDK's Yandex enrollment screen (ru.evtatia.sdk.auth, not served): only the
// click entry that app.handlers.ClickRouter calls; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.yandexAcquire.enrollment

import android.view.View
import androidx.fragment.app.Fragment

open class YandexAcquireEnrollmentFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun c(fragment: YandexAcquireEnrollmentFragment, view: View) = fragment.onClick(view)
    }
}
