/*
 * Provides companion helpers for rounding, null-aware equality, triple building, dotted joining,
 * closing with a pending cause and reflective lookup, plus three walkers over Compose
 * Modifier.Node trees and a few interface overrides. The walkers share one pattern. They require
 * an attached node and visit only nodes whose kind set has bit 0x40000. They unwrap DelegatingNode
 * chains with a side stack of branches, and they pass the callback only nodes with the receiver's
 * traverseKey and type. hasFewCachedFiles caches its directory count in shared state under a lock.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import androidx.compose.ui.node.LayoutNode
import auth.AuthComponent
import cache.CachedFilesChecker
import cache.CachedFilesState
import collection.MutableVector
import common.addSuppressed
import common.isSameType
import dagger.hilt.EntryPoint
import events.UiEvent
import java.io.Closeable
import kotlin.math.ceil
import kotlin.math.floor
import modifier.Modifier
import outcome.ApiOutcome
import ru.evtatia.sdk.march.k_2
import size.SizeConstraint
import size.SizePair
import sizing.SizeFilter
import traversal.DelegatingNode
import traversal.TraversableNode
import traversal.TraversalAction
import traversal.addLayoutNodeChildren
import traversal.pop
import traversal.requireLayoutNode
import ui.ViewLifecycleListener

public class AuthModule : ViewLifecycleListener, CachedFilesChecker, SizeFilter, AuthComponent {

    public companion object {

        // Rounds away from zero, then negates the result.
        public fun Float.roundToNegatedInt(): Int {
            // Example: 2.3 gives ceil 3 and then -3; -2.3 gives floor -3 and then 3; 0.0 gives 0.
            return -(if (this >= 0) ceil(this) else floor(this)).toInt()
        }

        public fun Any?.equalsNullable(other: Any?): Boolean {
            // The identity check comes first, so two nulls compare true; otherwise equals is
            // called on the non-null receiver.
            return this === other || (this != null && this == other)
        }

        public fun findAnnotatedStaticMethod(clazz: Class<*>): java.lang.reflect.Method? {
            // declaredMethods holds only this class's own methods, not inherited ones, and its
            // order is unspecified, so with several matches the one returned is not fixed.
            for (method in clazz.declaredMethods) {
                if (java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                    for (annotation in method.annotations) {
                        if (annotation is EntryPoint) {
                            return method
                        }
                    }
                }
            }
            // Returns null when no static method carries EntryPoint.
            return null
        }

        /**
         * Puts state in the first slot and leaves the other two null; toStateWithCommand fills the
         * second slot and toStateWithEffect fills the third.
         */
        public fun toStateOnly(state: Any): Triple<Any?, Any?, Any?> {
            return Triple(state, null, null)
        }

        public fun ApiOutcome.hasNoError(): Boolean {
            return this.error == null
        }
        public fun Closeable?.closeSafely(cause: Throwable?) {
            when {
                // A null receiver does nothing.
                this == null -> {}
                // Without a pending cause, any exception from close propagates to the caller.
                cause == null -> close()
                else ->
                    try {
                        close()
                    } catch (closeException: Throwable) {
                        // With a pending cause, a close failure is passed to addSuppressed
                        // together with the cause and is not rethrown here.
                        addSuppressed(cause, closeException)
                    }
            }
        }
        public fun Any.toStateWithCommand(command: k_2<*>): Triple<Any?, k_2<*>, Any?> {
            return Triple(this, command, null)
        }
        public fun Any.toStateWithEffect(effect: Any): Triple<Any, Any?, Any> {
            return Triple(this, null, effect)
        }
        /**
         * A dot goes between neighbours and null elements become empty text: ["a", null, "c"]
         * gives "a..c", and an empty array gives an empty string.
         */
        public fun Array<out String?>.joinWithDots(): String {
            val stringBuilder = StringBuilder()

            for (index in this.indices) {
                val element = this[index]
                stringBuilder.append(element ?: "")

                if (index != this.size - 1) {
                    stringBuilder.append(".")
                }
            }

            return stringBuilder.toString()
        }

        // Walks up the ancestors whose kind set holds 0x40000; stops once [callback] returns false for a matching node.
        public fun TraversableNode.visitAncestors(callback: (TraversableNode) -> Boolean) {
            check(node.isAttached) { "visitAncestors called on an unattached node" }
            // The search begins at the parent of node, inside the receiver's own layout node, so
            // it moves up from there.
            var current: Modifier.Node? = node.parent
            var layoutNode: LayoutNode? = requireLayoutNode(this)
            while (layoutNode != null) {
                // A layout node whose head aggregate lacks the bit is skipped whole; current is
                // then reset to the parent's tail below.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x40000) != 0) {
                            var candidate: Modifier.Node? = current
                            var branches: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                // Only traversable nodes with the receiver's traverseKey and the
                                // same type reach callback; other traversable nodes are passed
                                // over.
                                if (candidate is TraversableNode) {
                                    if (traverseKey == candidate.traverseKey && isSameType(this, candidate)
                                        && !callback(candidate)
                                    ) {
                                        return
                                    }
                                } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector(arrayOfNulls(16))
                                                }
                                                if (candidate != null) {
                                                    branches.add(candidate)
                                                    candidate = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, the loop continues with that
                                    // delegate without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next candidate is taken from branches.
                                candidate = pop(branches)
                            }
                        }
                        current = current.parent
                    }
                }
                // Moves up to the parent layout node and restarts from the end of its chain, so
                // the upward walk continues through every ancestor chain.
                layoutNode = layoutNode.parent
                current = layoutNode?.nodes?.tail
            }
        }

        // Visits the nearest descendants whose kind set holds 0x40000; stops once [callback] returns false for a matching node.
        public fun TraversableNode.visitChildren(callback: (TraversableNode) -> Boolean) {
            check(node.isAttached) { "visitChildren called on an unattached node" }
            val stack = MutableVector<Modifier.Node>(arrayOfNulls(16))
            val child = node.child
            if (child == null) {
                // A node at the end of its chain starts the search from the children of its layout
                // node instead.
                addLayoutNodeChildren(stack, node)
            } else {
                stack.add(child)
            }
            while (stack.isNotEmpty()) {
                val next = stack.removeAt(stack.size - 1)
                // When next's aggregate lacks the bit, its chain is not scanned and only its
                // layout children are queued.
                if ((next.aggregateChildKindSet and 0x40000) == 0) {
                    addLayoutNodeChildren(stack, next)
                    continue
                }
                var current: Modifier.Node? = next
                // Walks down the chain to the first node that has the bit.
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: Modifier.Node? = current
                        var branches: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is TraversableNode) {
                                if (traverseKey == candidate.traverseKey && isSameType(this, candidate)
                                    && !callback(candidate)
                                ) {
                                    return
                                }
                            } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = MutableVector(arrayOfNulls(16))
                                            }
                                            if (candidate != null) {
                                                branches.add(candidate)
                                                candidate = null
                                            }
                                            branches.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = pop(branches)
                        }
                        // The walk stops after the first matching node of this chain, and next's
                        // layout children are not queued, which keeps the visit to the nearest
                        // matches.
                        break
                    }
                    current = current.child
                }
            }

        }
        // Walks the subtree; the callback's action decides whether to go on, skip the current subtree or stop.
        public fun TraversableNode.visitSubtreeIf(callback: (TraversableNode) -> TraversalAction) {
            check(node.isAttached) { "visitSubtreeIf called on an unattached node" }
            val stack = MutableVector<Modifier.Node>(arrayOfNulls(16))
            val child = node.child
            if (child == null) {
                addLayoutNodeChildren(stack, node)
            } else {
                stack.add(child)
            }
            outer@ while (stack.isNotEmpty()) {
                val next = stack.removeAt(stack.size - 1)
                if ((next.aggregateChildKindSet and 0x40000) != 0) {
                    var current: Modifier.Node? = next
                    while (current != null) {
                        if ((current.kindSet and 0x40000) != 0) {
                            var candidate: Modifier.Node? = current
                            var branches: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is TraversableNode) {
                                    // Traversable nodes with another key or type count as
                                    // ContinueTraversal.
                                    val action = if (traverseKey == candidate.traverseKey && isSameType(this, candidate)) {
                                        callback(candidate)
                                    } else {
                                        TraversalAction.ContinueTraversal
                                    }
                                    if (action == TraversalAction.CancelTraversal) {
                                        // CancelTraversal ends the whole walk at once.
                                        return
                                    }
                                    if (action == TraversalAction.SkipSubtreeAndContinueTraversal) {
                                        // Skipping jumps to the next stack entry, so neither the
                                        // rest of this chain nor next's layout children are
                                        // queued.
                                        continue@outer
                                    }
                                } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector(arrayOfNulls(16))
                                                }
                                                if (candidate != null) {
                                                    branches.add(candidate)
                                                    candidate = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = pop(branches)
                            }
                        }
                        current = current.child
                    }
                }
                // Layout children are queued after every entry that was not skipped, including
                // entries whose aggregate lacks the bit.
                addLayoutNodeChildren(stack, next)
            }
        }
    }

    /**
     * Calls a method named makePathElements on target through ReflectionHelper, passing the two
     * lists alongside MutableList class objects, then casts the result to a nullable array.
     */
    override fun makePathElements(target: Any?, path1: ArrayList<Any?>?, path2: ArrayList<Any?>?): Array<Any?>? {
        return ReflectionHelper.invokeMethod(
            target,
            "makePathElements",
            MutableList::class.java,
            path1,
            null,
            MutableList::class.java,
            path2
        ) as Array<Any?>?
    }

    override fun hasFewCachedFiles(): Boolean {
        CachedFilesState.let { state ->
            synchronized(lock = state.lock) {
                // checkCount is compared before its increment, so after a reset the next 30 calls
                // reuse hasFew. The 31st call, or any call more than 30 000 ms of uptime after
                // lastCheckTime, recomputes it. Example: with checkCount at 30 the test is true
                // and the count resets to 0.
                if (state.checkCount++ >= 30 || SystemClock.uptimeMillis() > state.lastCheckTime + 30000) {
                    state.checkCount = 0
                    state.lastCheckTime = SystemClock.uptimeMillis()
                    // Fewer than 800 entries in cacheDir gives true; a null listing from list()
                    // counts as zero entries.
                    state.hasFew = state.cacheDir.list().orEmpty().size < 800
                }
                return state.hasFew
            }
        }
    }

    override fun onEvent(eventData: UiEvent) {
    }
    override fun onDestroy() {}
    /**
     * Returns true only when each side is either not Fixed or Fixed with a value above 100.
     * Example: (Fixed 50, Fixed 200) gives false, (Fixed 150, non-Fixed) gives true, and (Fixed
     * 100, Fixed 300) gives false, since 100 is not above 100.
     */
    override fun isNotOversized(size: SizePair): Boolean {
        val firstConstraint = size.first
        val secondConstraint = size.second
        val isFirstFixed = firstConstraint is SizeConstraint.Fixed
        val isFirstValueOversized = firstConstraint is SizeConstraint.Fixed && (firstConstraint.value > 100)
        if (!isFirstFixed || isFirstValueOversized) {
            val isSecondFixed = secondConstraint is SizeConstraint.Fixed
            val isSecondValueOversized = secondConstraint is SizeConstraint.Fixed && (secondConstraint.value > 100)
            if (!isSecondFixed || isSecondValueOversized) return true
        }
        return false
    }
    override fun onViewAttached(rootView: View) {
    }

}
