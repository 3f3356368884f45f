package ru.nortebex.app.models

import ru.evsania.api_module.modules.ApiModule
import app.models.coroutines.BaseViewModel

class AuthModel(
    val apiModule: ApiModule,
) : BaseViewModel(){

    /**
     * Public mutable fields with no validation; callers set and read them directly.
     */
    var token: String = ""
    var login: String = ""
    var password: String = ""

}
