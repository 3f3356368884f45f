/*
 * Saves a single provider with id 3 and a null second field through saveProviders, then checks
 * that getProviderInfo finds it by that id in the same StorageUtils and returns its English name.
 */
package app.utils

import app.model.ProviderInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.StorageUtils

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ProvidersSaverTest {
    @Test
    fun providersWithoutIconsAreStillFoundByTheirId() = runBlocking {
        val storage = StorageUtils(RuntimeEnvironment.getApplication())
        // The second constructor argument is null, so the lookup by id must not depend on that
        // field being set.
        saveProviders(listOf(ProviderInfo(3, null, "Карта", "Card")), storage)
        assertEquals("Card", getProviderInfo(storage, 3).nameEn)
    }
}
