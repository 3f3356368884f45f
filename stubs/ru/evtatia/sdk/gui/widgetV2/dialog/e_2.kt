// Stand-in for the GUI SDK's list dialog (ru.evtatia.sdk.gui.widgetV2.dialog, R8-shortened e_2, not
// served): the listener, the item row c_2.c_3 with its value a, and dismiss, as
// app.handlers.DeviceListClickListener calls them.
package ru.evtatia.sdk.gui.widgetV2.dialog

import androidx.fragment.app.DialogFragment

open class e_2(@JvmField val listener: Listener) : DialogFragment() {
    fun interface Listener {
        fun itemClick(item: Any?)
    }

    class c_2 {
        class c_3(@JvmField val a: Any?)
    }
}
