// Stand-in for an R8-shortened name: rb.i_2 is com.google.android.material.transition.platform.MaterialContainerTransform.
package rb

typealias i_2 = com.google.android.material.transition.platform.MaterialContainerTransform
