/*
 * Holds the state fields and the resume entry for a deleteSelectedFiles call. invokeSuspend stores
 * the result, sets the sign bit of label and calls deleteSelectedFiles again, with this object as
 * its only non-null argument.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")
package app.cache.ui

import q0.k1_2
import scan.AllScanData

internal class PageClearItemsContinuation : bh.c_2 {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var clearContext: Any? = null
    @JvmField
    var clearCallback: Any? = null
    @JvmField
    var progressState: Any? = null
    @JvmField
    var clearAction: Any? = null
    @JvmField
    var clearList: k1_2<*>? = null
    @JvmField
    var scanner: Any? = null
    @JvmField
    var scanData: AllScanData? = null

    // Always fails.
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: zg.d_2<Any?>?) : super(completion)

    public override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // The OR keeps the low bits, so label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return deleteSelectedFiles(null, null, null, null, null, null, this)
    }
}
