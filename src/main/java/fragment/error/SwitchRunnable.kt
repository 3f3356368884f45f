/*
 * Runs a command and then always lets the SerialExecutor schedule its next task, or hands config
 * text to FileUtilsFactory.applyConfigText, depending on which constructor set kind.
 */
package fragment.error

import executors.SerialExecutor

import ru.evsania.api_module.utils.FileUtilsFactory

/**
 * Runs a command followed by the executor's next task, or applies config text, depending on [kind].
 */
class SwitchRunnable : Runnable {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    /**
     * Stores the text in first and the factory in second, the reverse of the argument order.
     */
    constructor(fileUtilsFactory: FileUtilsFactory, str: String) {
        this.kind = 2
        this.second = fileUtilsFactory
        this.first = str
    }

    override fun run() {
        when (kind) {
            1 -> {
                val command = first as Runnable
                val executor = second as SerialExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            else -> FileUtilsFactory.applyConfigText(second as FileUtilsFactory, first as String)
        }
    }
}
