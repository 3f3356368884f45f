/*
 * The factory method builds an o6.t_2 from result.a, the given options and true.
 */
package adapters

class ResultToOptionsFactory : o6.g_2.a_2 {
    override fun a(result: q6.l_2, options: coil.request.Options, imageLoader: m6.g_2): o6.g_2 {
        return o6.t_2(result.a, options, true)
    }
}
