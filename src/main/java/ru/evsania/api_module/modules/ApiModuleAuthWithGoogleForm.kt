package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import kotlinx.coroutines.flow.Flow

/**
 * The receiver form the Google sign-in screens call (apiModule.authWithGoogle(id, email, phone)):
 * the same Clients/Google_Login request as authWithGoogle(idToken, email, module, phone).
 */
fun ApiModule.authWithGoogle(idToken: String, email: String, phone: String): Flow<BaseApiResponse<String>> =
    authWithGoogle(idToken, email, this, phone)
