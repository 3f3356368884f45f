/*
 * Carries the fields and resume entry for requestPermissionsAndScan. invokeSuspend saves the
 * result, sets the sign bit of label and calls requestPermissionsAndScan with this object as the
 * eleventh of fifteen arguments; all the others are null.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")
package app.cache.ui

import android.content.Context
import app.utils.SettingUtils
import app.utils.WorkScheduler
import q0.k1_2

internal class StartScanContinuation : bh.c_2 {
    @JvmField
    var scanState: k1_2<*>? = null
    @JvmField
    var resultState: k1_2<*>? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var filesState: k1_2<*>? = null
    @JvmField
    var scanJob: k1_2<*>? = null
    @JvmField
    var workScheduler: WorkScheduler? = null
    @JvmField
    var clearContext: k1_2<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var settings: SettingUtils? = null

    // Always fails.
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: zg.d_2<Any?>?) : super(completion)

    public override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // The OR keeps the lower bits, so label 2 becomes -2147483646. None of the other eight
        // fields is read or written in this class.
        this.label = this.label or Int.MIN_VALUE
        return requestPermissionsAndScan(null, null, null, null, null, null, null, null, null, null, this, null, null, null, null)
    }
}
