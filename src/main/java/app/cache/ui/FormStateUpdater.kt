/*
 * Stores the new value in firstChecked and recomputes allChecked as the AND of that value and the
 * three ClearScreen checks on the other flags.
 */
package app.cache.ui

import kotlin.jvm.internal.Lambda

class FormStateUpdater(
    val firstChecked: q0.k1_2<Boolean>,
    val secondChecked: q0.k1_2<Boolean>,
    val thirdChecked: q0.k1_2<Boolean>,
    val fourthChecked: q0.k1_2<Boolean>,
    val allChecked: q0.k1_2<Boolean>
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(
        checked: Boolean
    ) {
        val first = firstChecked
        first.value = checked
        // All four flags must be set for the combined state
        val all = first.value &&
            ClearScreen.isSecondChecked(secondChecked) &&
            ClearScreen.isThirdChecked(thirdChecked) &&
            ClearScreen.isFourthChecked(fourthChecked)
        // Because && short-circuits, checked = false sets allChecked to false without calling any
        // ClearScreen helper.
        allChecked.value = all
    }
}
