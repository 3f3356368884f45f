// Stand-in for `app.payment.e7_2`, an R8 outline of kotlin-stdlib StringBuilder appends (the rating
// log line): e(sb, i, a, b, c) appends i, a, b and c in that order.
package app.payment

object e7_2 {
    @JvmStatic
    fun e(sb: StringBuilder, i: Int, a: String?, b: String?, c: String?) {
        sb.append(i).append(a).append(b).append(c)
    }
}
