/*
 * Exception for stop failures, keeping the fragment and message only.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentStopException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
