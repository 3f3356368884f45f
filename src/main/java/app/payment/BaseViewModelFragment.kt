/*
 * Narrows BaseBindingFragment so its view-model type must extend AbstractCountdownTimer.
 */
package app.payment

import androidx.viewbinding.ViewBinding as ViewBindingHolder

internal abstract class BaseViewModelFragment<VM : AbstractCountdownTimer, B : ViewBindingHolder> :
    BaseBindingFragment<VM, B>()
