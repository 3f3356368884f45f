// Stand-in for an R8-shortened name: bk.i2_2 is a launched coroutine (StandaloneCoroutine), typed as its kotlinx.coroutines.Job.
package bk

typealias i2_2 = kotlinx.coroutines.Job
