/*
 * Plays the failure payment sound in the fragment's context when invoked with true, and does
 * nothing for false.
 */
package app.payment

import android.media.MediaPlayer
import ru.nortebex.app.R

class FailureSoundListener(
    val fragment: NoCardBottomSheetFragment
) : (Boolean) -> Unit {

    override fun invoke(isSoundOn: Boolean) {
        if (isSoundOn) {
            MediaPlayer.create(fragment.requireContext(), R.raw.failure_payment_sound).apply {
                // Each call creates its own MediaPlayer, so it is released when playback
                // completes.
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }
}
