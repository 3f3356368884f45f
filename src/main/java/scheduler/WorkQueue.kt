/*
 * Queues tasks in a 128-slot ring of atomic references. Two ever-growing counters, masked with
 * 0x7f, address the slots. addLast stores at the producer counter, poll claims slots at the
 * consumer counter by compare-and-set, and tryExtract clears a chosen slot directly. A count of
 * tasks whose taskMode is 1 rises when one is added and falls when one leaves through poll, or
 * through tryExtract with isBlocking set.
 */
package scheduler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class WorkQueue {
    /**
     * These fields must be volatile because the companion's field updaters reject fields that are
     * not.
     */
    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex = 0

    @Volatile
    private var consumerIndex = 0

    @Volatile
    private var blockingTasksInBuffer = 0

    /**
     * Counter value i maps to slot i and 0x7f, so 130 lands in slot 2. A null slot is empty.
     */
    val buffer = AtomicReferenceArray<Task>(128)

    /**
     * Retrieves and removes the task from the head of the queue
     */
    fun poll(): Task? {
        while (true) {
            val struct = consumerIndex
            // Equal counters mean nothing is queued, and poll returns null.
            if (struct - producerIndex == 0) return null
            val index = struct and 0x7f
            // Winning the compare-and-set claims this slot. A loser rereads the counter and tries
            // again.
            if (consumerIndexUpdater.compareAndSet(this, struct, struct + 1)) {
                // The slot may already be empty because tryExtract removed its task. The loop then
                // moves on to the next counter value.
                val value = buffer.getAndSet(index, null) ?: continue
                if (value.taskContext.taskMode == 1) {
                    blockingTasksUpdater.decrementAndGet(this)
                }
                return value
            }
        }
    }

    // Returns the task itself when the buffer is full, null once it is queued; task mode 1 marks a blocking task
    fun addLast(task: Task): Task? {
        // With 127 tasks between the counters the queue counts as full, and the task is handed
        // back unqueued.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task
        }

        if (task.taskContext.taskMode == 1) {
            blockingTasksUpdater.incrementAndGet(this)
        }

        val index = producerIndexUpdater.get(this) and 0x7f
        // A poller may have claimed this slot without clearing it yet, so the store waits until
        // the slot is null.
        while (buffer.get(index) != null) {
            Thread.yield()
        }
        // The task is stored before the counter advances, so a poller that sees the new counter
        // finds the slot filled.
        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    // Takes the task in the given slot if its blocking mode matches isBlocking
    fun tryExtract(index: Int, isBlocking: Boolean): Task? {
        val bufferIndex = index and 0x7f
        val value = buffer.get(bufferIndex)
        // An empty slot or a task whose blocking mode does not match isBlocking yields null.
        if (value != null && (value.taskContext.taskMode == 1) == isBlocking) {
            do {
                // The loop retries only while the same task still sits in the slot. Once another
                // caller has taken it, the method returns null.
                if (buffer.compareAndSet(bufferIndex, value, null)) {
                    if (isBlocking) {
                        blockingTasksUpdater.decrementAndGet(this)
                    }
                    return value
                }
            } while (buffer.get(bufferIndex) === value)
        }
        return null
    }

    companion object {

        val lastScheduledTaskUpdater = (AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java,
                Any::class.java,
                "lastScheduledTask"))

        val producerIndexUpdater = (AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java,
                "producerIndex"))

        val consumerIndexUpdater = (AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java,
                "consumerIndex"))

        val blockingTasksUpdater = (AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java,
                "blockingTasksInBuffer"))
    }
}
