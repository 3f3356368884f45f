// Stand-in for an R8-shortened name: bk.q1_2 is kotlinx.coroutines.Job.
package bk

typealias q1_2 = kotlinx.coroutines.Job
