// Stand-in for an R8-shortened name: i.c_2 is an activity base class (androidx.activity.ComponentActivity).
package i

typealias c_2 = androidx.activity.ComponentActivity
