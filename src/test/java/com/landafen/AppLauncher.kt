package com.landafen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): runs the app under Robolectric as the Android host does, with
 * the stub backend in-process, from the launcher intent or from an outside intent
 * (-Dstart.activity=<class> -Dstart.extras=KEY=VALUE,...), then prints the texts the screen
 * shows and writes a PNG screenshot (-Dstart.png, default target/start.png).
 * Not a test: surefire runs it only when asked with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val backend = StubBackend.start(0)
        System.setProperty("landafen.api.url", backend.baseUrl())
        val name = System.getProperty("start.activity", "com.landafen.ui.screens.MainActivity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("start.extras", "").split(',').filter { it.contains('=') }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val controller = Robolectric.buildActivity(type, intent).setup()
        repeat(Integer.getInteger("start.seconds", 3) * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val activity = controller.get()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name} (finishing=${activity.isFinishing})")
        texts(root, 1)
        val png = File(System.getProperty("start.png", "target/start.png"))
        png.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        println("Backend requests: ${backend.requests}")
        backend.stop()
    }

    private fun texts(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            println("  ".repeat(depth) + view.javaClass.simpleName + ": " + view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), depth + 1)
    }
}
