/*
 * Singleton that returns info.packageName for every call and ignores the index.
 */
package app.cache.ui

import kotlin.jvm.internal.Lambda
import app.vpn.AppInfo

object InfoTitleSelector : Lambda<Any>(2), Function2<Int, AppInfo, Any> {
    override fun invoke(index: Int, info: AppInfo): Any {
        return info.packageName
    }
}
