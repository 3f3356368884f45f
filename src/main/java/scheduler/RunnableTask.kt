/*
 * Wraps a plain Runnable as a Task that carries its submission time and context.
 */
package scheduler

import bk.k0_2

class RunnableTask(val runnable: Runnable, submissionTime: Long, taskContext: TaskContext)
    : Task(submissionTime, taskContext) {

    override fun run() {
        try {
            runnable.run()
        } finally {
            // Runs in finally, so the context hears of completion even when the runnable throws.
            taskContext.onFinished()
        }
    }

    override fun toString(): String {
        return "Task[" + runnable.javaClass.simpleName + "@" + k0_2.c(runnable) + ", " +
                submissionTime + ", " + taskContext + "]"
    }
}
