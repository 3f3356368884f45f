// Stand-in for an R8-shortened name: t4.j_2 is androidx.navigation.NavController (j = navigate(route)).
package t4

import androidx.navigation.NavController

typealias j_2 = NavController

fun NavController.Companion.j(navController: NavController, route: String) = navController.navigate(route)
