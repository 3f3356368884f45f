/*
 * When the second argument is 99 or more, passes a new ClearPageJob's invokeSuspend to bk.e_2.c
 * with the held scope; the first argument always goes to counter.j.
 */
package app.cache.ui

import clean.CleanResult
import q0.*
import jh.p_2
import q0.i1_2
import q0.k1_2
import ru.evsania.api_module.modules.ApiModule

class ClearCounterCallback(private val scope: bk.g0_2, private val apiModule: ApiModule, private val resultState: k1_2<CleanResult>, private val counter: i1_2) : p_2<Int, Int, Unit> {
        override operator fun invoke(percent: Int, halfWidth: Int) {
            if (halfWidth >= 99) {
                val job = ClearPageJob(this.apiModule, this.resultState)
                bk.e_2.c(scope, null, null, { job.invokeSuspend() }, 3)
            }
            // This runs after the job hand-off, so it also runs at 99 or above.
            this.counter.j(percent)
        }
    }
