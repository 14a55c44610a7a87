package com.renmetro.fodmap

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test helpers: screenshots, texts of Views and of Compose semantics nodes, touch input. */
object Screens {
    fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until cond holds, for at most 10 s ("timeout: what" after that), then once more. */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timeout: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts work that answers through a callback on the main thread (Volley, Realm listeners) and runs the
     * main looper until the answer comes, for at most timeoutMs.
     */
    fun <T> await(timeoutMs: Long = 10_000, start: ((T) -> Unit) -> Unit): T {
        var answered = false
        var answer: T? = null
        start { answer = it; answered = true }
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (!answered) {
            check(System.nanoTime() < end) { "no answer within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return answer as T
    }

    fun render(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    fun writePng(bitmap: Bitmap, name: String): File {
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun distinctColors(bitmap: Bitmap): Int {
        val px = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return px.toSet().size
    }

    fun viewTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        val kids = if (view is ViewGroup) (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) } else emptyList()
        return own + kids
    }

    /** The Compose root (AndroidComposeView) inside a ComposeView. */
    fun composeRoot(composeView: ComposeView): ViewRootForTest = composeView.getChildAt(0) as ViewRootForTest

    fun nodes(root: ViewRootForTest, merged: Boolean = true): List<SemanticsNode> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    fun tag(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.TestTag)

    /** A real tap: ACTION_DOWN + ACTION_UP at the centre of the node, sent to the Compose root view. */
    fun tap(root: ViewRootForTest, node: SemanticsNode) {
        val c = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0)
        val up = MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, c.x, c.y, 0)
        root.view.dispatchTouchEvent(down)
        idle(40)
        root.view.dispatchTouchEvent(up)
        down.recycle(); up.recycle()
        idle()
    }
}
