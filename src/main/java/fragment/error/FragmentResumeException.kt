/*
 * Exception for resume failures, keeping the fragment and message only.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentResumeException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
