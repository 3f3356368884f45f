/*
 * Builds a new Certificates from the current context and certificate resource ids on each get
 * call. A null from either provider throws at the !! checks.
 */
package app.payment

import android.content.Context
import lg.c_2
import lg.d_2

class CertificatesFactory(
    private val module: PathElementsAdapter,
    private val contextProvider: c_2<Context?>,
    private val certsResourceIdsProvider: d_2<List<Int>?>
) : c_2<Certificates?> {

    override fun get(): Certificates {

        val context = contextProvider.get()
        val certsResourceIds = certsResourceIdsProvider.get()

        return Certificates(context!!, certsResourceIds!!)
    }
}
