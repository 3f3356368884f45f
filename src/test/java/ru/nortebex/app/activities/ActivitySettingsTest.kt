package ru.nortebex.app.activities

import org.junit.Assert.assertEquals
import app.utils.SettingUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nortebex.app.idleUntil

/**
 * The start-VPN-on-run switch of the settings screen is saved and, on the next opening, read
 * back into the switch (SettingsUiLoader). Runs under the manifest's application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivitySettingsTest {
    @Test
    fun startVpnSwitchIsSavedAndReadBack() {
        val settings = SettingUtils(RuntimeEnvironment.getApplication())
        assertFalse(settings.readSettings().startVpnOnRun)

        val first = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        // The theme and language rows carry their titles.
        assertEquals("Theme|Language", first.binding.itemAppTheme.title + "|" + first.binding.itemAppLanguage.title)
        first.binding.switchStartVpn.isChecked = true
        assertTrue(settings.readSettings().startVpnOnRun)

        val second = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        idleUntil { second.binding.switchStartVpn.isChecked }
        assertTrue(second.binding.switchStartVpn.isChecked)
    }
}
