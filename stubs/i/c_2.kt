// Stand-in for an R8-shortened name: i.c_2 is androidx.appcompat.app.AppCompatActivity.
package i

typealias c_2 = androidx.appcompat.app.AppCompatActivity
