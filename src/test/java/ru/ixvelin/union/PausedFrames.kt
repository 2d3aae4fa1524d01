package ru.ixvelin.union

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's frames, as a phone gives them: a frame comes when the clock reaches the next vsync.
 * Robolectric's default advances its clock at each frame that is asked for, so a screen that
 * animates without end (the splash's loader, a drop-down's menu) made every `idle()` run frames
 * forever, the activity's start among them. Registered for every test in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
class PausedFrames : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ShadowChoreographer.setPaused(true)
        forgetDroppedComposeFrame()
    }

    /**
     * Compose's main dispatcher is static and outlives a test, while Robolectric drops the frame and
     * the message that it may still wait for when the test ends: it stops waiting for them, so that
     * it asks again, or the next test's screens would never recompose.
     */
    private fun forgetDroppedComposeFrame() {
        val main = field("Main\$delegate").get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
    }

    private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
}
