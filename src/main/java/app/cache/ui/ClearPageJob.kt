/*
 * Calls bk.e_2.f with bk.v0_2.c and a ClearCacheTask built from the API module, then stores the
 * result in the shared resultState.
 */
package app.cache.ui

import clean.CleanResult
import q0.k1_2
import ru.evsania.api_module.modules.ApiModule
import utils.ClearCacheTask

class ClearPageJob(private val apiModule: ApiModule, private val resultState: k1_2<CleanResult>) {

        suspend fun invokeSuspend() {
            val target = resultState
            // Runs the clear request on the background dispatcher
            val result = bk.e_2.f(bk.v0_2.c, ClearCacheTask(null, apiModule))
            // A result that is not a CleanResult throws ClassCastException here, and resultState
            // keeps its old value.
            target.value = result as CleanResult
        }
    }
