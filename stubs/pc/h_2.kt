// Stand-in for an R8-shortened name: pc.h_2 is com.google.firebase.crashlytics.FirebaseCrashlytics (a = recordException).
package pc

import com.google.firebase.crashlytics.FirebaseCrashlytics

typealias h_2 = FirebaseCrashlytics

fun FirebaseCrashlytics.a(throwable: Throwable) = recordException(throwable)
