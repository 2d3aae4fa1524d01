package ru.ixvelin.union

import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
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
 * guest-login QR code on the server step signs in; README). With -Dunion.tap=<text>[,<text>...]
 * it then taps in turn what shows each text (on the screen, a dialog or a drop-down menu), once it
 * shows, as a finger would.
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
        val taps = System.getProperty("union.tap")?.split(",")?.toMutableList() ?: mutableListOf()
        repeat((seconds * 10).toInt()) { tenth ->
            if (tenth == 20) System.getProperty("union.scan")?.let {
                println("--- reader scans: $it")
                GlobalContext.get().get<ReaderManager>().changeBarcodeData(it)
            }
            if (tenth > 20 && tenth % 10 == 0 && taps.isNotEmpty() &&
                windows().reversed().any { tap(it, taps.first()) }) {
                println("--- taps: " + taps.removeAt(0))
            }
            // The system's part: a service that the app starts is created and given its intent.
            shadowOf(activity.application).nextStartedService?.let { intent ->
                println("--- service starts: " + intent.component?.className + " " + intent.action)
                @Suppress("UNCHECKED_CAST")
                val service = Class.forName(intent.component!!.className) as Class<Service>
                Robolectric.buildService(service, intent).create().startCommand(0, tenth)
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("--- screen: " + (activity.supportFragmentManager.fragments.lastOrNull()
            ?.childFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName ?: "?"))
        windows().flatMap { visibleText(it) }.forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("--- screenshot: " + file.absolutePath)
        server.stop()
    }

    // The windows shown: the activity's, the dialogs and the popups (drop-down menus) over it.
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsText(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { visibleText(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest -> tap(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode, text) ||
            (0 until (view as ViewGroup).childCount).any { tap(view.getChildAt(it), text) }
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    // The node that takes a click and shows the text (a screen's pending layout is done first:
    // under Robolectric it may wait for the next draw).
    private fun tap(node: SemanticsNode, text: String): Boolean {
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)
        if (onClick != null && semanticsText(node).joinToString(" ").replace(Regex("\\s+"), " ") == text) {
            return onClick.action?.invoke() ?: false
        }
        return node.children.any { tap(it, text) }
    }

    private fun semanticsText(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text
        ).filter { it.isNotBlank() } + node.children.flatMap { semanticsText(it) }
}
