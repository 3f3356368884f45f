/*
 * Abstract RuntimeException base that keeps the fragment beside the message.
 */
package fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
