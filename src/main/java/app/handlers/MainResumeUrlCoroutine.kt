/*
 * Stores the given URL and, when it is not blank, publishes it as AppState.label.
 */
package app.handlers

import app.device.AppState

class MainResumeUrlCoroutine {
    private var url: String? = null

    fun run(_url: String) {
        url = _url
        if (_url.isBlank()) return
        AppState.label = _url
    }
}
