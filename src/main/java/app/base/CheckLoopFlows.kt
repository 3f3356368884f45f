package app.base

import app.utils.ServerTechWorkJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.evsania.api_module.modules.ApiModule

/**
 * The server-state check as a flow on the IO dispatcher (CheckLoopCoroutine collects one a round).
 */
internal fun ApiModule.Companion.asFlow(job: ServerTechWorkJob): Flow<Boolean> =
    flow { emitAll(job()) }.flowOn(Dispatchers.IO)
