// Stand-in for an R8-shortened name: ug.u_2 is kotlin.Unit (ug.u_2.a is Unit itself; callers add `import ug.*`).
package ug

typealias u_2 = Unit

val Unit.a: Unit get() = Unit
