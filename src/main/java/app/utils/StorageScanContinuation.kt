/*
 * Suspending shortcut that calls scan with two null arguments and returns its untyped result.
 */
package app.utils

import ru.evsania.api_module.modules.StorageUtils

suspend fun StorageUtils.scanStorage(): Any? {
    return scan(null, null)
}
