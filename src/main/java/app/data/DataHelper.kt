package app.data

import android.content.Context

/** The data helper the Hilt graph provides (ViewModelComponent.dataModule), on the application context. */
class DataHelper(val context: Context)
