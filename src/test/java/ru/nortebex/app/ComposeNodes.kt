package ru.nortebex.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** Adds to [out] every semantics node of the Compose roots under [view], depth first. */
fun nodes(view: View, out: MutableList<SemanticsNode>) {
    if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
    if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
}

/** The texts of every semantics node under [view], in the same order. */
fun texts(view: View): List<String> = ArrayList<SemanticsNode>().also { nodes(view, it) }
    .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
    out.add(node)
    node.children.forEach { collect(it, out) }
}
