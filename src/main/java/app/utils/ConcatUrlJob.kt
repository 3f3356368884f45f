/*
 * Makes sure a URL ends with a slash so that relative paths can be appended to it directly.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope

class ConcatUrlJob(
    private val scope: CoroutineScope,
    private val url: String
) {

    fun run(): String {
        val returnSuccess = if (!url.endsWith('/')) {
            "${url}/"
        } else {
            url
        }
        return returnSuccess
    }

}
