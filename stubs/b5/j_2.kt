// Stand-in for an R8-shortened name: b5.j_2 is the Executor AppDatabase sets as Room's query executor (Builder field g); which one is not known, so it hands on to Room's default IO executor.
package b5

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor

class j_2 : Executor by ArchTaskExecutor.getIOThreadExecutor()
