// Stand-in for the VK ID SDK (com.vk.id, not served): f_2 is the R8-shortened VKID entry point,
// f_2.a(vkid, callback) its authorize call and f_2.a_2 its callback (a = failure, b = token).
// No VK app or browser sign-in exists here, so the user's choice comes from the system property
// vk.id.user: "id,email,firstName" signs that user in, "fail" fails, anything else (or nothing)
// is a user who cancelled.
package com.vk.id

import android.content.Context
import android.os.Handler
import android.os.Looper

class f_2(val context: Context) {

    interface a_2 {
        fun a(fail: i_2)
        fun b(token: com.vk.id.a_2)
    }

    companion object {
        @JvmStatic
        fun a(vkid: f_2, callback: a_2) {
            val choice = System.getProperty("vk.id.user").orEmpty()
            val parts = choice.split(",")
            // The SDK answers later on the main thread, after its sign-in screen closes.
            Handler(Looper.getMainLooper()).post {
                when {
                    parts.size == 3 && parts[0].toLongOrNull() != null ->
                        callback.b(com.vk.id.a_2("vk-" + parts[0], parts[0].toLong(), j_2(parts[2], parts[1])))
                    choice == "fail" -> callback.a(i_2.b_2("VK ID sign-in failed"))
                    else -> callback.a(i_2.a_2("User cancelled"))
                }
            }
        }
    }
}
