// Stand-in for an R8-shortened name: ub.h0_2 is an R8-merged holder; c = kotlinx.coroutines.SupervisorJob().
package ub

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object h0_2 {
    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()
}
