package app.data

import android.content.Context

/** The resource helper the Hilt graph builds for each injection (ViewModelComponent), on the application context. */
class ResourceHelper(val context: Context)
