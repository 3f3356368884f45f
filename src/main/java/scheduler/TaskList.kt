/*
 * Declares TaskList as an internal p_2 over Task with no added members.
 */
package scheduler

import gk.p_2

internal class TaskList : p_2<Task>()
