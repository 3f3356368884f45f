/*
 * Replace failure exception taking a transaction id, fragment and message.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentReplaceException(
    transactionId: Int,
    fragment: Fragment,
    message: String?
) : FragmentStateException(transactionId, fragment, message)
