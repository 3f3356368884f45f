// Stand-in for an R8-shortened name: j1.v1_2 is androidx.compose.ui.graphics.SolidColor.
package j1

typealias v1_2 = androidx.compose.ui.graphics.SolidColor
