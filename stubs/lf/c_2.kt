// Stand-in for `lf.c_2`, an R8-shortened name of Play feature-delivery (com.google.android.play:feature-delivery):
// the split-install manager built from a context (what SplitInstallManagerFactory.create returns). It hands
// every call on to the served library's manager.
package lf

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

class c_2(context: Context) : SplitInstallManager by SplitInstallManagerFactory.create(context)
