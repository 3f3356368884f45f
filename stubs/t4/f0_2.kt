// Stand-in for an R8-shortened name: t4.f0_2 is androidx.navigation.NavHostController.
package t4

typealias f0_2 = androidx.navigation.NavHostController
