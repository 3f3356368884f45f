/*
 * Abstract base accepting a transaction id that is not stored anywhere.
 */
package fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    transactionId: Int,
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
