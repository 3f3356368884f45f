package app.base

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments; BaseBindingFragment builds its view binding on top of it.
 */
abstract class BaseFragment : Fragment()
