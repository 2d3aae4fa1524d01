/*
 * Checks the reader power sheet's store as the app's Koin modules build it. Each test starts Koin
 * anew, sends the store its intents followed by an accept, and waits for the one label the store
 * answers with. The label's result is then compared with the power given. The first test also
 * checks the power the Koin-held ReaderManager now reports.
 */
package ru.ixvelin.union.readerPower

import android.app.Application
import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.ReaderManager
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderPowerStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptedPowerGoesToTheReaderAndBack() {
        // The power is sent as text, "5", and comes back as the number 5 both in the label and on
        // the reader.
        val label = acceptOnTheSheet(ReaderPowerStore.Intent.OnPowerChanged("5"))

        assertEquals(5, label.result?.power)
        // The ReaderManager is read from the same global Koin that built the store, so it is the
        // instance the store wrote to.
        assertEquals(5, GlobalContext.get().get<ReaderManager>().rfidPower.value)
    }

    @Test
    fun acceptedStartPowerStaysOnTheSettingsScale() {
        // Before any screen applies the settings' power, the sheet opens on the reader's own.
        assertEquals(10, acceptOnTheSheet().result?.power)
    }

    /** Starts the app's modules, gives the sheet's store [intents] and its accept, and returns the label it goes back with. */
    private fun acceptOnTheSheet(vararg intents: ReaderPowerStore.Intent): ReaderPowerStore.Label.GoBack {
        // startKoin fails while a global Koin is already running, so any earlier one is stopped
        // first.
        stopKoin()
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin.get<ReaderPowerStore>()
        val labels = mutableListOf<ReaderPowerStore.Label>()
        // With Dispatchers.Unconfined the collector runs at once, up to its first suspension, so
        // it is subscribed before any intent below is sent and no label is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }
        (intents.toList() + ReaderPowerStore.Intent.OnAcceptClicked).forEach(store::accept)
        // The wait is capped at 5 seconds. If no label arrives by then, single() below fails
        // instead of the test hanging.
        val deadline = System.currentTimeMillis() + 5_000
        while (labels.isEmpty() && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper is paused, so each round advances it by 16 ms to run
            // posted work. The sleep gives other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Fails if there are zero labels, or more than one, or if the one label is not GoBack.
        return labels.single() as ReaderPowerStore.Label.GoBack
    }
}
