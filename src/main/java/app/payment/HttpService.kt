/*
 * Retrofit interface that fetches an HtmlPage from a caller-supplied URL.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface HttpService {
    @GET
    suspend fun fetch(@Url url: String): Response<HtmlPage>
}
