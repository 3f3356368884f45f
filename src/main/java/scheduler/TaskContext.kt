/*
 * Gives a task an integer mode, which WorkQueue treats as blocking when it is 1, and a completion
 * callback.
 */
package scheduler

interface TaskContext {

    val taskMode: Int

    fun onFinished()
}
