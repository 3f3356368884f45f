/*
 * Exposes one shared instance of a_2 that adds no members of its own.
 */
package scheduler

import r9.a_2

object IoDispatcherHolder : a_2()
