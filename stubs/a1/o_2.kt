// Stand-in for an R8-shortened name: a1.o_2 is androidx.compose.runtime.saveable.Saver (a = restore, b = save).
package a1

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

interface o_2<Original, Saveable : Any> : Saver<Original, Saveable> {
    fun a(value: Saveable): Original?
    fun SaverScope.b(value: Original): Saveable?

    override fun restore(value: Saveable): Original? = a(value)
    override fun SaverScope.save(value: Original): Saveable? = b(value)
}
