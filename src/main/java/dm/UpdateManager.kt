package dm

import android.content.Context
import analytics.Analytics
import app.utils2.MetricsReporter

/**
 * The helper PageServers' preview passes as MainActModel's analytics (analytics.Analytics,
 * MetricsReporter, an object): the call keeps its constructor form and hands back that object.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdateManager(context: Context): Analytics = MetricsReporter
