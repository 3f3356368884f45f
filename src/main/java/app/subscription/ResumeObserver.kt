/*
 * Reloads the active connection's name on each ON_RESUME and ignores all other events. Each resume
 * launches its own coroutine in the given scope with a fresh ConnectionNameLoader, so overlapping
 * loads all write to the same state and the last one to finish wins.
 */
package app.subscription

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.model.VpnConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResumeObserver(
    private val scope: CoroutineScope,
    private val context: Context,
    private val activeConnection: State<VpnConnection?>,
    private val connectionName: MutableState<String>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            scope.launch {
                ConnectionNameLoader(context, activeConnection, connectionName).load()
            }
        }
    }
}
