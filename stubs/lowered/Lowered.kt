// Shared helper of the Compose stand-ins: calls a library's JVM method (lowered composables, mangled names) as it is.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lowered

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

private val handles = ConcurrentHashMap<String, MethodHandle>()

/** Calls the public JVM method [name] of [cls] whose first parameter is [first], with [args] as they are
 *  (an instance method takes its receiver first). */
fun jvm(cls: String, name: String, first: Class<*>, vararg args: Any?): Any? = jvm(cls, name, listOf(first), *args)

/** As above, where the first parameters of the method are [prefix]. */
fun jvm(cls: String, name: String, prefix: List<Class<*>>, vararg args: Any?): Any? {
    val mh = handles.getOrPut("$cls#$name#${prefix.joinToString { it.name }}#${args.size}") {
        val m = Class.forName(cls).methods.first {
            it.name == name && it.parameterTypes.take(prefix.size) == prefix &&
                it.parameterCount + (if (Modifier.isStatic(it.modifiers)) 0 else 1) == args.size
        }
        MethodHandles.publicLookup().unreflect(m)
    }
    return mh.invokeWithArguments(*args)
}

/** A Color argument as the JVM passes it: a lowered call may hand a Color or its raw Long. */
fun color(x: Any?): Long = when (x) {
    is Color -> x.value.toLong()
    is Long -> x
    else -> 0L
}

/** A Dp argument as the JVM passes it (Float); some call sites give an Int literal. */
fun dp(x: Any?): Float = when (x) {
    is Dp -> x.value
    is Number -> x.toFloat()
    else -> Float.NaN
}

/** A TextUnit argument as the JVM passes it (Long). */
fun sp(x: Any?): Long = when (x) {
    is TextUnit -> x.packedValue
    is Long -> x
    else -> 0L
}
