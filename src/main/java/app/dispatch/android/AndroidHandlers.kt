/*
 * Builds Handlers whose messages are asynchronous, so the looper's synchronization barriers do not
 * hold them back. When loaded, it also tries to build a dispatcher on the main looper.
 */
package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object AndroidHandlers {
    const val MODE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Creates the main-thread dispatcher; a failure is ignored.
        runCatching<MainDispatcher> {
            HandlerDispatcher(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * On API 28 and above, calls the public static Handler.createAsync through reflection.
     * Reflection failures other than the fallback case below propagate to the caller.
     */
    fun createHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            // Non-public (Looper, Callback, boolean) constructor, looked up reflectively.
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The true argument marks the handler async. If that constructor is absent, a plain
            // synchronous Handler is returned instead.
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fallback to regular handler.
            Handler(looper)
        }
    }
}
