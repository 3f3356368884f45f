package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

// The type loginPhoneBySupport parses the staff sign-in answer as.
class LoginPhoneBySupportInfoType : TypeToken<BaseApiResponse<Unit?>>()
