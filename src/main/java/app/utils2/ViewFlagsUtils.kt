/*
 * Puts unrelated helpers in one class: a failure listener that reports errors, a reflective setter
 * for the masked bits of a View's flags field, and two static walks over the Compose modifier node
 * tree. The file-level suppression lets the code use Compose members that are internal to that
 * library. setViewVisibility looks up the field once and caches both the field and a done flag in
 * the companion. propagateFocusState climbs from a focus target through the ancestor nodes and
 * parent layouts. For every focus event node it meets, it calls computeFocusState, which searches
 * that node's delegates and then its descendants for a focused target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.utils2

import android.util.Log
import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import app.logging.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener
import java.lang.reflect.Field

//ударяемся в рефлексию
class ViewFlagsUtils: OnFailureListener {
    /**
     * Lets an instance be passed as a Play services task failure listener; the exception is only
     * reported.
     */
    override fun onFailure(it: Exception) {
        ErrorLogger.report(it, true)
    }

    fun setViewVisibility(view: View, visibility: Int) {
        // The lookup runs once per process. fieldLookupDone is set even when the field is missing,
        // so later calls go straight to the null check and return.
        if (!fieldLookupDone) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                // Without this, getInt and setInt on the private field throw
                // IllegalAccessException.
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            fieldLookupDone = true
        }

        // When no field was found, the call silently changes nothing.
        if (viewFlagsField == null) {
            return
        }

        try {
            val flags = viewFlagsField?.getInt(view)
            // 0xc masks the visibility bits of mViewFlags
            val newFlags = flags?.and(0xc.inv())?.or(visibility)
            if (newFlags != null) {
                viewFlagsField?.setInt(view, newFlags)
            }
        } catch (e: IllegalAccessException) {
        }
    }

    companion object {

        /**
         * The cached reflective handle, shared by every instance; it stays null if the lookup
         * failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether or not the attempt succeeded.
         */
        @JvmField
        var fieldLookupDone: Boolean = false

        /**
         * Returns the first Active, ActiveParent or Captured state of a focus target found
         * in the node of [node] with its delegates and then among its descendants,
         * or [FocusStateImpl.Inactive] if there is none.
         * 0x400 is the kind bit of focus target nodes.
         */
        @JvmStatic
        fun computeFocusState(node: FocusEventModifierNode): FocusStateImpl {
            // First phase: a depth-first walk over node and, for delegating nodes with the
            // focus-target bit, their delegate chains. The stack is created only when more than
            // one matching delegate has to wait.
            var current: Modifier.Node? = node.node
            var stack: MutableVector<Modifier.Node>? = null
            while (current != null) {
                if (current is FocusTargetNode) {
                    when (val focusState = current.focusState) {
                        FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return focusState
                        else -> {}
                    }
                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                    // One matching delegate simply replaces current, and the loop continues. With
                    // two matches A and B, A is set first and is then pushed with current cleared,
                    // and B is pushed after it. The pops then yield B, then A.
                    var count = 0
                    var delegate = current.delegate
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                current = delegate
                            } else {
                                if (stack == null) {
                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                }
                                if (current != null) {
                                    stack.add(current)
                                    current = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                // Reached for non-focused targets and for nodes with zero or several matching
                // delegates. The walk ends once pop yields null.
                current = stack.pop()
            }

            // Descendant phase: an unattached node fails here with IllegalStateException.
            check(node.node.isAttached) { "visitChildren called on an unattached node" }
            val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
            val child = node.node.child
            // With no child in the modifier chain, the search starts from the child layout nodes
            // instead.
            if (child == null) {
                branches.addLayoutNodeChildren(node.node)
            } else {
                branches.add(child)
            }
            // Taking branches from the end makes the search depth-first. A branch whose aggregate
            // child kinds lack the focus-target bit contributes only its child layouts.
            while (branches.isNotEmpty()) {
                val removed = branches.removeAt(branches.size - 1)
                if ((removed.aggregateChildKindSet and 0x400) == 0) {
                    branches.addLayoutNodeChildren(removed)
                    continue
                }
                var branch: Modifier.Node? = removed
                // Walks down the chain to the first node with the bit, expands it like the first
                // phase, and then breaks. Nodes further down that chain, and its child layouts,
                // are not searched.
                while (branch != null) {
                    if ((branch.kindSet and 0x400) != 0) {
                        var target: Modifier.Node? = branch
                        var targetStack: MutableVector<Modifier.Node>? = null
                        while (target != null) {
                            if (target is FocusTargetNode) {
                                when (val focusState = target.focusState) {
                                    FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return focusState
                                    else -> {}
                                }
                            } else if ((target.kindSet and 0x400) != 0 && target is DelegatingNode) {
                                var count = 0
                                var delegate = target.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            target = delegate
                                        } else {
                                            if (targetStack == null) {
                                                targetStack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (target != null) {
                                                targetStack.add(target)
                                                target = null
                                            }
                                            targetStack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            target = targetStack.pop()
                        }
                        break
                    }
                    branch = branch.child
                }
            }
            return FocusStateImpl.Inactive
        }

        /**
         * Sends its current focus state to every focus event node from [node] up to the
         * next focus target above it. 0x400 is the focus target kind bit, 0x1000 the focus
         * event kind bit.
         */
        @JvmStatic
        fun propagateFocusState(node: FocusTargetNode) {
            // self is both the starting point and the only focus target the walk passes without
            // stopping.
            val self = node.node
            check(self.isAttached) { "visitAncestors called on an unattached node" }
            var layout: LayoutNode? = node.requireLayoutNode()
            var current: Modifier.Node? = self
            // The outer loop moves up through layout parents. The inner loop follows parent links
            // from current toward the head of each layout's chain.
            while (layout != null) {
                // 0x1400 combines both kind bits. A layout whose chain has neither bit is skipped,
                // but current is still reset to the parent layout's tail below.
                if ((layout.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                    while (current != null) {
                        val kindSet = current.kindSet
                        if ((kindSet and 0x1400) != 0) {
                            // The walk stops at the first focus target other than self, so event
                            // nodes above it are not notified.
                            if (current !== self && (kindSet and 0x400) != 0) {
                                return
                            }
                            if ((kindSet and 0x1000) != 0) {
                                // Delegates are expanded the same way as in computeFocusState,
                                // with the event bit in place of the target bit.
                                var eventNode: Modifier.Node? = current
                                var stack: MutableVector<Modifier.Node>? = null
                                while (eventNode != null) {
                                    if (eventNode is FocusEventModifierNode) {
                                        // Each event node receives the state computed from its own
                                        // delegates and descendants, not necessarily the state of
                                        // node.
                                        eventNode.onFocusEvent(computeFocusState(eventNode))
                                    } else if ((eventNode.kindSet and 0x1000) != 0 && eventNode is DelegatingNode) {
                                        var count = 0
                                        var delegate = eventNode.delegate
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x1000) != 0) {
                                                count++
                                                if (count == 1) {
                                                    eventNode = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                    }
                                                    if (eventNode != null) {
                                                        stack.add(eventNode)
                                                        eventNode = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    eventNode = stack.pop()
                                }
                            }
                        }
                        current = current.parent
                    }
                }
                layout = layout.parent
                // The climb resumes at the parent layout's last node, the node closest to the
                // child layout.
                current = layout?.nodes?.tail
            }
        }
    }
}
