// Stand-in for an R8-shortened name: zj.e_2 is kotlin.text.MatchResult.
package zj

typealias e_2 = MatchResult
