// Stand-in for R8-shortened members of kotlin.text: Regex.c is matchEntire, MatchResult.a() is
// groupValues.
package zj

fun Regex.c(input: CharSequence): MatchResult? = matchEntire(input)

fun MatchResult.a(): List<String> = groupValues
