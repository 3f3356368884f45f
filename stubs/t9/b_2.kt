// Stand-in for an R8-shortened name: t9.b_2 is com.google.accompanist.systemuicontroller.SystemUiController.
// Its static call b_2.b(controller, color, darkIcons) is setStatusBarColor's $default bridge; a Kotlin
// typealias of an interface can't take a static member, so the caller calls setStatusBarColor itself.
package t9

typealias b_2 = com.google.accompanist.systemuicontroller.SystemUiController
