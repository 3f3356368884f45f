// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// a command that yields a result, which transform turns into the screen's action.
package ru.evtatia.sdk.march

interface ActionSource<RESULT, out ACTION : Any> {
    val transform: (RESULT) -> ACTION
}
