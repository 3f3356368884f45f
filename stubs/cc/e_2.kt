// Stand-in for an R8-shortened name: cc.e_2 is com.google.firebase.FirebaseApp (g = initializeApp, d = getInstance, c = get).
package cc

import android.content.Context
import com.google.firebase.FirebaseApp

object e_2 {
    @JvmStatic
    fun g(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)

    @JvmStatic
    fun d(): FirebaseApp = FirebaseApp.getInstance()
}

fun <T> FirebaseApp.c(type: Class<T>): T = get(type)
