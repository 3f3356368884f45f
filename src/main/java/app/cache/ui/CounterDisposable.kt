/*
 * Whenever a() runs, passes -1 to the shared counter's j method.
 */
package app.cache.ui

import q0.i0_2
import q0.*
import q0.i1_2

class CounterDisposable(private val counter: i1_2) : i0_2 {
        override fun a() {
            counter.j(-1)
        }
    }
