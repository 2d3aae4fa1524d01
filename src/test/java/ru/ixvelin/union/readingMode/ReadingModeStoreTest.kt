/*
 * Checks the reading mode store, built by the app's Koin modules, across two steps. First,
 * clicking a tab must switch the Koin-held ReaderManager's read mode and emit one
 * ReadingModeChanged label. Then manual input is opened, which shows its field in the state, and
 * applied, which emits a ManualInput label that pairs the selected mode with the entered text.
 * Labels are collected from before the first intent, so the list holds every label in order.
 */
package ru.ixvelin.union.readingMode

import android.app.Application
import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingModeStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun tabSwitchesTheReaderAndManualInputReturnsWithTheSelectedMode() {
        // startKoin fails while a global Koin is already running, so any earlier one is stopped
        // first.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin
        val readerManager = koin.get<ReaderManager>()
        val store = koin.get<ReadingModeStore>()
        val labels = mutableListOf<ReadingModeStore.Label>()
        // Unconfined starts collecting right away, so the collector is subscribed before the first
        // intent.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        store.accept(ReadingModeStore.Intent.OnReadingModeTabClicked(ReadMode.BARCODE))
        // The reader's mode changes asynchronously, so the test polls for it before looking at the
        // labels.
        waitFor { readerManager.readMode.value == ReadMode.BARCODE }
        // By this point exactly one label must exist, and its result is the tab's mode.
        assertEquals(ReadMode.BARCODE, (labels.single() as ReadingModeStore.Label.ReadingModeChanged).result)

        store.accept(ReadingModeStore.Intent.OnManualInputClicked)
        // This is checked with no wait, so the store must set the flag as soon as it accepts the
        // intent.
        assertTrue(store.state.isManualInputShown)
        store.accept(ReadingModeStore.Intent.OnManualInputApplied("4600000123455"))
        // The last label, not the only one, is taken, because the ReadingModeChanged label from
        // the tab step is still in the list.
        assertEquals(
            ReadingModeResult(ReadMode.BARCODE, "4600000123455"),
            (labels.last() as ReadingModeStore.Label.ManualInput).result
        )
    }

    /**
     * Returns quietly when the 5-second deadline passes with the condition still false, so the
     * assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
