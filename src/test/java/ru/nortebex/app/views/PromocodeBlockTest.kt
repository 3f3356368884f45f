/*
 * One Robolectric test inflates PromocodeBlock under the app theme. It types a padded code and
 * checks that the listener gets the code trimmed. It then feeds status -200 and checks that the
 * block shows the not-found helper text, hides the success view and puts the enter-code prompt
 * back.
 */
package ru.nortebex.app.views

import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.nortebex.app.R

/** On the renewal screen, the promo block hands a typed code on and shows the preview's refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromocodeBlockTest {
    /**
     * The block is inflated under the app's theme rather than the bare application context, whose
     * theme it would otherwise use.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Base_Theme_MyApplication)

    @Test
    fun aTypedCodeGoesToTheListenerAndANotFoundStatusShowsTheRefusal() {
        val block = PromocodeBlock(context, null)
        val codes = mutableListOf<String>()
        block.setOnPromocodeEntered { codes += it }

        // Setting the text alone reaches the listener, and the spaces are dropped: " SPRING "
        // arrives as "SPRING".
        block.promocodeInput.setText(" SPRING ")
        // -200 is the status this test expects to map to promocode_not_found.
        block.showStatus(-200)

        assertEquals(listOf("SPRING"), codes)
        assertEquals(context.getString(R.string.promocode_not_found), block.inputLayout.helperText.toString())
        assertEquals(View.GONE, block.editSuccessView.visibility)
        // After a refusal, the result line shows the enter-code prompt again.
        assertEquals(context.getString(R.string.enter_promocode), block.resultText.text.toString())
    }
}
