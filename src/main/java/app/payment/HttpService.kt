package app.payment

import el.f0_2
import hl.f_2
import hl.y_2

interface HttpService {
    /**
     * Suspending, so it must be called from a coroutine. The url is supplied per call.
     */
    @f_2
    suspend fun fetch(@y_2 url: String): f0_2<HtmlPage>
}
