package ru.evsania.api_module.modules

import app.model.ChatMessageWithFiles
import com.google.gson.reflect.TypeToken

/** Gson type token used when sending diagnostic data. */
internal class SendDiagnosticDataType : TypeToken<ChatMessageWithFiles>()
