// Stand-in for an R8-shortened name: rb.m_2 is com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback.
package rb

typealias m_2 = com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
