package app.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.MainActivity
import model.ServerConfig

/**
 * Uses a new IO scope that is not cancelled with the activity. Servers load before the start.
 */
fun MainActivity.launch(config: ServerConfig, reconnect: Boolean) {
    CoroutineScope(Dispatchers.IO).launch {
        prepareConnection()
        startConnection(config, reconnect)
    }
}
