// Stand-in for a shortened name of the card-payment SDK's state-machine library: gn.b is Out.Builder's input.
package gn

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

fun <S, A> Out.Builder<S, A>.b(source: suspend () -> A) = input(source)
