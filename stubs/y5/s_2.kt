// Stand-in for an R8-shortened name: y5.s_2 is androidx.work.OneTimeWorkRequest; a_2(cls) is its Builder (b = workSpec, a = build).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y5

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec

object s_2 {
    @JvmStatic fun a_2(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(workerClass)
}

val WorkRequest.Builder<*, *>.b: WorkSpec get() = workSpec
fun OneTimeWorkRequest.Builder.a(): OneTimeWorkRequest = build()

/** WorkSpec.input */
var WorkSpec.e: Data
    get() = input
    set(value) {
        input = value
    }

/** WorkManager.enqueue */
fun WorkManager.c(request: WorkRequest): Operation = enqueue(request)
