/*
 * Exception for remove failures, keeping the fragment and message only.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentRemoveException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
