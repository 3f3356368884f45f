package ru.evsania.api_module.utils

import android.util.Patterns

/**
 * The check of an entered email address before a code is requested for it.
 */
object AuthRegex {
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
