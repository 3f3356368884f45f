/*
 * Pairs an HTTP status code with the response body text.
 */
package app.web

data class RequestResultData (val code: Int, val body: String)
