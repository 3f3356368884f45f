package core

import androidx.activity.ComponentActivity

/** The base of the app's screenless activities: a plain activity with no content of its own. */
open class CoreActivity : ComponentActivity()
