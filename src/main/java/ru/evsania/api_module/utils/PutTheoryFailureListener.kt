/*
 * Reports a failed theory-block write: logs the record's UUID key through the owning
 * FirebaseDatabaseUtils, then passes the exception to ErrorLogger.
 */
package ru.evsania.api_module.utils

import com.google.android.gms.tasks.OnFailureListener
import app.logging.ErrorLogger

class PutTheoryFailureListener(
    private val utils: FirebaseDatabaseUtils,
    private val theoryKey: String
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        utils.log(utils.tag, "Error while pushing theory [$theoryKey]")
        ErrorLogger.log(e, true)
    }
}
