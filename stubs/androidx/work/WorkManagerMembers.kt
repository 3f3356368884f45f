// Stand-in for R8-shortened members of androidx.work.WorkManager (work-runtime): c(request) is enqueue(request).
package androidx.work

fun WorkManager.c(request: WorkRequest): Operation = enqueue(request)
