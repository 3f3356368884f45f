// Stand-in for an R8-shortened name: q0.j_2 is androidx.compose.runtime.Composer; its members as extensions.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package q0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

typealias j_2 = Composer

fun Composer.e(key: Int) = startReplaceableGroup(key)
fun Composer.G() = endReplaceableGroup()
fun Composer.D(): Int = compoundKeyHash
fun Composer.z(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.w(): Applier<*> = applier
fun Composer.s() = startReusableNode()
fun Composer.m(): Boolean = inserting
fun <T> Composer.C(factory: () -> T) = createNode(factory)
fun Composer.A() = useNode()
fun Composer.H() = endNode()
fun Composer.f(): Any? = rememberedValue()
fun Composer.B(value: Any?) = updateRememberedValue(value)
fun Composer.t(): Boolean = skipping
fun Composer.x() = skipToGroupEnd()
fun <T> Composer.u(key: CompositionLocal<T>): T = consume(key)
fun Composer.I(value: Any?): Boolean = changed(value)
fun Composer.h(value: Int): Boolean = changed(value)

/** `j_2.a_2.a` is Composer.Empty. */
val Composer.Companion.a_2: EmptyHolder get() = EmptyHolder

object EmptyHolder {
    val a: Any get() = Composer.Empty
}
