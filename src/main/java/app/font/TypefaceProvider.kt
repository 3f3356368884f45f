package app.font

import android.graphics.Typeface
import l2.*
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlin.coroutines.Continuation

/**
 * Creates typefaces by family name. Depending on the font weight, one of the suffixes `-thin`, `-light`, `-medium`
 * or `-black` is appended to the family name. If no such typeface exists, the plain family name is used.
 */
class TypefaceProvider : l2.f0_2 {

	/**
	 * {@inheritDoc}
	 */
	override fun a(fontInfo: l2.a0_2, weight: l2.z_2, style: Int): Typeface
	{
		var font = fontInfo.c
		// Integer division buckets the weight: 350 gives 3 and "-light", 650 gives 6 and the base
		// font; below 0 or from 1100 no suffix is added.
		val weightFactor = weight.a / 100

		if (weightFactor in 0..1)
		{
			font += "-thin"
		}
		else if (weightFactor in 2..3)
		{
			font += "-light"
		}
		else if (weightFactor == 4)
		{
			// use base font
		}
		else if (weightFactor == 5)
		{
			font += "-medium"
		}
		else if (weightFactor in 6..7)
		{
			// use base font
		}
		else if (weightFactor in 8..10)
		{
			font += "-black"
		}

		// Empty only when the family is empty and no suffix was added.
		return when (font.isEmpty())
		{
			true -> createTypeface(fontInfo.c, weight, style)
			false ->
			{
				val typeface = TypefaceProvider.createTypeface(font, weight, style)
				val fallback = Typeface.create(Typeface.DEFAULT, c0.g_2.k(weight, style))

				// A result equal to a default typeface means the suffixed family does not exist
				when (typeface == fallback || typeface == createTypeface(null, weight, style))
				{
					// Null falls through to the elvis, loading the unsuffixed family instead.
					true -> null
					false -> typeface
				} ?: createTypeface(fontInfo.c, weight, style)
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	override fun b(weight: l2.z_2, style: Int): Typeface =
		TypefaceProvider.createTypeface(null, weight, style)

	companion object
	{
		/**
		 * Load a typeface using the supplied family name (the font to load), weight and style.
		 */
		@JvmStatic
		fun createTypeface(family: String?, weight: l2.z_2, style: Int): Typeface
		{
			// The shared Typeface.DEFAULT is returned only with no family and both checks passing.
			val defaultFamily = l2.u_2.a(style, 0) && (weight == l2.z_2.e) && family.isNullOrEmpty()
			val fontStyle = c0.g_2.k(weight, style)

			return when
			{
				defaultFamily -> Typeface.DEFAULT
				family.isNullOrEmpty() -> Typeface.defaultFromStyle(fontStyle)
				else -> Typeface.create(family, fontStyle)
			}
		}

		@JvmStatic
		fun Fragment.findNavController(): t4.j_2 {
			// Search this fragment and its parents for a NavHostFragment
			var current: Fragment? = this
			while (current != null) {
				if (current is NavHostFragment) {
					return current.navController
				}
				// Checked before moving up, so a host held by the parent manager wins over more
				// distant ancestors.
				val primaryNavFragment = current.parentFragmentManager.primaryNavigationFragment
				if (primaryNavFragment is NavHostFragment) {
					return primaryNavFragment.navController
				}
				current = current.parentFragment
			}

			view?.let { return t4.n0_2.a(it) }

			// A dialog fragment may lack its own view, so its window's decor view is tried last.
			val viewFromDialog = (this as? DialogFragment)
				?.dialog
				?.window
				?.decorView
			if (viewFromDialog != null) {
				return t4.n0_2.a(viewFromDialog)
			}

			throw IllegalStateException("Fragment $this does not have a NavController set")
		}

		/**
		 * Resumes the intercepted [continuation] cancellably. A failure is passed to [failureContinuation] and rethrown.
		 */
		@JvmStatic
		fun suspend(continuation: Continuation<Unit>, failureContinuation: Continuation<*>) {
			try {
				gk.j_2.a(Unit, ne.b_2.d(continuation), null)
			} catch (e: Throwable) {
				// Reported to failureContinuation before being rethrown.
				failureContinuation.resumeWith(Result.failure(e))
				throw e
			}
		}

		/**
		 * Creates a coroutine from [block] with [receiver] and resumes it cancellably. A failure is passed to
		 * [completion] and rethrown.
		 */
		@JvmStatic
		fun suspendWithReceiver(block: (Any?, Any?) -> Any?, receiver: bk.a_2, completion: bk.a_2) {
			try {
				gk.j_2.a(Unit, ne.b_2.d(ne.b_2.b(receiver, completion, block)), null)
			} catch (e: Throwable) {
				completion.resumeWith(Result.failure(e))
				throw e
			}
		}
	}
}
