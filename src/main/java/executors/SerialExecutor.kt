package executors

import fragment.error.SwitchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the commands handed to [execute] one at a time, in order, on [executor]: each runs inside a
 * [SwitchRunnable], which calls [scheduleNext] when the command ends (also when it throws).
 */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(SwitchRunnable(command, this))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
