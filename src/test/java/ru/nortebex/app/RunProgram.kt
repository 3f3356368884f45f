package ru.nortebex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's run command: starts the API server stand-in on 127.0.0.1:8089 (where the app's
 * resources point), then the program as a phone does (the Application from the manifest,
 * then the launcher activity, or the activity that -Drun.activity names, with the string extras of
 * -Drun.extras=key=value,key=value), lets the main looper idle, prints what is on screen and writes
 * target/screen.png. Not a test: surefire runs it only when -Dtest=RunProgram names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)


class RunProgram {
    @Test
    fun run() {
        val server = server.ApiServer.start(8089)
        try {
            start()
        } finally {
            server.stop(0)
        }
    }

    private fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        val name = System.getProperty("run.activity").orEmpty()
            .ifBlank { "ru.nortebex.app.activities.ActivityMain" }
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("$name does not compile yet (see README): stopped after the Application's start.")
            return
        }
        val intent = Intent(app, type)
        System.getProperty("run.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        stopInfiniteAnimations()
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The screen's background loads post back to the main looper: give them a few seconds.
        idleUntil(3_000) { false }
        val root = activity.window.decorView
        println("Screen of ${type.name}:")
        printViews(root, "")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("run.out") ?: "target", "screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote $file")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val label = when (view) {
            is TextView -> " \"${view.text}\""
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}$label${if (view.isClickable) " [clickable]" else ""}")
        if (view is ViewRootForTest) printNode(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val config = node.config
        val texts = config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString(" ") { it.text }
        val edit = config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text
        val control = config.getOrElseNullable(SemanticsProperties.Role) { null }
            ?: if (config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) "clickable" else null
        val line = listOfNotNull(texts?.let { "\"$it\"" }, edit?.let { "field \"$it\"" }, control?.let { "[$it]" })
        if (line.isNotEmpty()) println(indent + line.joinToString(" "))
        node.children.forEach { printNode(it, if (line.isNotEmpty()) "$indent  " else indent) }
    }
}
