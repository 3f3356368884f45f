/*
 * Abstract bottom sheet base tied to an SPayButtonBaseViewModel and a ViewBinding.
 */
package app.payment

abstract class BaseBindingFragment <VM : SPayButtonBaseViewModel, B : androidx.viewbinding.ViewBinding> : BaseBottomSheetFragment<VM, B>()
