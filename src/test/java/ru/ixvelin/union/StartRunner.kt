package ru.ixvelin.union

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import reader.ReaderManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.ixvelin.union.container.presentation.MainActivity
import server.UnionServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program as the phone would: App, then MainActivity, under Robolectric (the host's
 * part and no more), with the server replacement running on this machine (its port is printed:
 * the server-connect screen takes it). It lets the app run for a few seconds, then prints the
 * visible text of the screen it reached and writes a screenshot to target/screen.png.
 * With -Dunion.scan=<code> the device's reader scans that code once the first screen is up (a
 * guest-login QR code on the server step signs in; README).
 *
 * Run: mvn -q -o test -Dtest=StartRunner (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class StartRunner {

    @Test
    fun start() {
        val server = UnionServer(File(System.getProperty("union.data", "stubs/server/data.json")))
        val port = server.start(System.getProperty("union.port", "8080").toInt())
        println("--- server replacement: 127.0.0.1:$port")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val seconds = System.getProperty("union.seconds", "5").toLong()
        repeat((seconds * 10).toInt()) { tenth ->
            if (tenth == 20) System.getProperty("union.scan")?.let {
                println("--- reader scans: $it")
                GlobalContext.get().get<ReaderManager>().changeBarcodeData(it)
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("--- screen: " + (activity.supportFragmentManager.fragments.lastOrNull()
            ?.childFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName ?: "?"))
        visibleText(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("--- screenshot: " + file.absolutePath)
        server.stop()
    }

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsText(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsText(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text
        ).filter { it.isNotBlank() } + node.children.flatMap { semanticsText(it) }
}
