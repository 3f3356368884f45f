package app.utils

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The phone sign-in's country picker gets each country's code, flag and both names. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class CountryListSuspendLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun countries() = runBlocking { CountryListSuspendLambda(DeviceUtils(context)).invoke(this) }

    @Test
    fun russiaAndKazakhstanShareCode7AndCarryTheirFlagsAndNames() {
        val list = countries()
        val russia = list.single { it.countryFlagCode == "RU" }
        assertEquals("7", russia.code)
        assertEquals("\uD83C\uDDF7\uD83C\uDDFA", russia.flag)
        assertEquals("Russia", russia.nameEn)
        assertEquals("Россия", russia.nameRu)
        assertEquals("7", list.single { it.countryFlagCode == "KZ" }.code)
        // Codes are digits only: the picker's row and the phone field put the "+" before them.
        assertTrue(list.all { it.code.isNotEmpty() && it.code.all(Char::isDigit) })
    }

    @Test
    fun nothingIsListedOnceTheContextIsGone() {
        val utils = DeviceUtils(context)
        utils.contextRef.clear()
        assertTrue(runBlocking { CountryListSuspendLambda(utils).invoke(this) }.isEmpty())
    }
}
