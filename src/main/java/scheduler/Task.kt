package scheduler

/**
 * A unit of work for the scheduler's queues: when it was submitted and the context that tells
 * whether it blocks (taskMode 1) and is told when it finishes.
 */
abstract class Task(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable
