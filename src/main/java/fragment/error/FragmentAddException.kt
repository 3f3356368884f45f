/*
 * Exception for add failures, keeping the fragment and message only.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentAddException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
