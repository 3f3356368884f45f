// Stand-in for an R8-shortened name: t5.a_2 is androidx.viewbinding.ViewBinding.
package t5

import androidx.viewbinding.ViewBinding

interface a_2 : ViewBinding
