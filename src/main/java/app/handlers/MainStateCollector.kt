/*
 * Accepts BaseApiResponse values through emit and returns without acting on them.
 */
package app.handlers

import app.model.BaseApiResponse

class MainStateCollector {
    fun emit(value: BaseApiResponse<*>) {
    }
}
