// Stand-in for an R8-shortened name: i.c_2 is androidx.fragment.app.FragmentActivity, the screens' common base
// (ActivityResultCallback's targets: ActivityOutOfDevices and the core's AppCompatActivity VpnRequestActivity).
package i

typealias c_2 = androidx.fragment.app.FragmentActivity
