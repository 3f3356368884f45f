// Stand-in for an R8-shortened name: t9.a_2 is com.google.accompanist.systemuicontroller.SystemUiController.
package t9

typealias a_2 = com.google.accompanist.systemuicontroller.SystemUiController
