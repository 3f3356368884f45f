/*
 * Exception for pause failures, keeping the fragment and message only.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentPauseException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
