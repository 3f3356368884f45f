/*
 * Detach failure exception taking a transaction id, fragment and message.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentDetachException(
    transactionId: Int,
    fragment: Fragment,
    message: String?
) : FragmentStateException(transactionId, fragment, message)
