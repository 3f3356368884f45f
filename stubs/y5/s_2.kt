// Stand-in for an R8-shortened name: y5.s_2 is androidx.work.OneTimeWorkRequest; a_2 is its Builder (b.e = input data, a = build).
package y5

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

class s_2 private constructor() {
    class a_2(workerClass: Class<out ListenableWorker>) {
        private val builder = OneTimeWorkRequest.Builder(workerClass)

        /** workSpec: callers only set its input, e */
        val b: a_2 get() = this

        /** workSpec.input */
        var e: Data = Data.EMPTY
            set(value) {
                field = value
                builder.setInputData(value)
            }

        /** build */
        fun a(): OneTimeWorkRequest = builder.build()
    }
}
