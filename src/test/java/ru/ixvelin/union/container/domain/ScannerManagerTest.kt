/*
 * Exercises ScannerManager and ReaderManager, taken from the app's Koin modules, with the device
 * reported as a MIG handheld. The tests cover trigger-key binding, barcode broadcasts in two
 * makers' formats, and a failed tag write. Every test starts a collector on the IO dispatcher and
 * waits for onSubscription before acting, so nothing emitted by the shared flows is missed. Values
 * cross threads through a Channel or an async result, each read under a five-second timeout.
 */
package ru.ixvelin.union.container.domain

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.pritatro.core.base.CoreDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import reader.DeviceManufacturer
import reader.ReadMode
import reader.ReaderManager
import reader.SoundManager
import reader.TriggerMode
import reader.WriteEpcEvent
import ru.ixvelin.union.di.Modules

// Koin is started here with the app's modules, whatever an earlier test left running
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerManagerTest {

    private lateinit var scannerManager: ScannerManager
    private lateinit var readerManager: ReaderManager

    @Before
    fun setUp() {
        // As on a MIG A65 handheld, whose barcode engine sends its scans as broadcasts
        ShadowBuild.setManufacturer("MIG")
        ShadowBuild.setModel("MIG_A65")
        // Any running Koin is stopped first, so startKoin does not meet a context that is already
        // started.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // with the core pieces that the readers take, as the core module gives them
            modules(Modules.modules + module {
                single<CoreDispatchers> { object : CoreDispatchers {} }
                // The readers are given a SoundManager built with no arguments.
                single { SoundManager() }
            })
        }
        // Both managers come from the global context just started, so they share its singletons.
        scannerManager = GlobalContext.get().get()
        readerManager = GlobalContext.get().get()
        // the maker is known as soon as the manager is made: the screens register their modes at once
        assertEquals(DeviceManufacturer.MIG, readerManager.deviceManufacturer.value)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun triggerKeyIsBoundOnSettingsThenPressesAndReleasesTheTrigger() = runBlocking {
        // With an unlimited buffer, send in the collector never suspends.
        val presses = Channel<TriggerMode>(Channel.UNLIMITED)
        val subscribed = CompletableDeferred<Unit>()
        val collector = launch(Dispatchers.IO) {
            readerManager.triggerPressFlow.onSubscription { subscribed.complete(Unit) }.collect { presses.send(it) }
        }
        // Acting only after the collector is subscribed keeps the first press from being dropped.
        subscribed.await()

        // On the settings screen, pressing the key binds it as the trigger, returns true and
        // stores its key code.
        assertEquals(true, scannerManager.onKeyDown(KEY, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KEY, 0), SETTINGS, SETTINGS))
        assertEquals(KEY, scannerManager.keyCode.value)
        // the key's auto-repeat while held does not press again
        assertNull(scannerManager.onKeyDown(KEY, KeyEvent(0, 500, KeyEvent.ACTION_DOWN, KEY, 1), SCREEN, SETTINGS))
        // A fresh press (repeat count 0) on another screen returns true and emits Pressed.
        assertEquals(true, scannerManager.onKeyDown(KEY, KeyEvent(1000, 1000, KeyEvent.ACTION_DOWN, KEY, 0), SCREEN, SETTINGS))
        assertEquals(TriggerMode.Pressed, withTimeout(TIMEOUT) { presses.receive() })
        // Releasing returns null but still emits Released.
        assertNull(scannerManager.onKeyUp(KEY))
        assertEquals(TriggerMode.Released, withTimeout(TIMEOUT) { presses.receive() })
        // another key is not the trigger
        assertNull(scannerManager.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(2000, 2000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0), SCREEN, SETTINGS))
        // runBlocking waits for its children, so the collector is cancelled for the test to
        // return.
        collector.cancel()
    }

    @Test
    fun barcodeBroadcastOfTheDeviceReachesTheReaderManagerFlow() = runBlocking {
        val subscribed = CompletableDeferred<Unit>()
        val barcode = async(Dispatchers.IO) {
            readerManager.barcodeScanDataFlow.onSubscription { subscribed.complete(Unit) }.first()
        }
        subscribed.await()
        // Barcode mode is chosen before the broadcast is sent.
        scannerManager.usedScanMode(ReadMode.BARCODE)

        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("com.android.serial.BARCODEPORT_RECEIVEDDATA_ACTION").putExtra("DATA", "4600000123455")
        )
        // Idling the main looper lets the registered receiver handle the broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // The scan's DATA extra must reach the flow unchanged.
        assertEquals("4600000123455", withTimeout(TIMEOUT) { barcode.await() })
    }

    @Test
    fun aPointMobileScanReachesTheFlowOnceAfterTwoTriggerPresses() = runBlocking {
        // The maker is switched, so scans now arrive as a different broadcast with byte-array and
        // length extras.
        readerManager.changeDeviceManufacturer(DeviceManufacturer.POINTMOBILE)
        val scans = Channel<String>(Channel.UNLIMITED)
        val subscribed = CompletableDeferred<Unit>()
        val collector = launch(Dispatchers.IO) {
            readerManager.barcodeScanDataFlow.onSubscription { subscribed.complete(Unit) }.collect { scans.send(it) }
        }
        subscribed.await()
        scannerManager.usedScanMode(ReadMode.BARCODE)
        // Inventory is started twice, as two trigger presses would, yet the scan must come out
        // only once.
        scannerManager.startInventory(ReadMode.BARCODE)
        scannerManager.startInventory(ReadMode.BARCODE)

        // The scan is sent as its bytes along with their count.
        val code = "4600000123455".toByteArray()
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("device.scanner.EVENT").putExtra("EXTRA_EVENT_DECODE_VALUE", code).putExtra("EXTRA_EVENT_DECODE_LENGTH", code.size)
        )
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        assertEquals("4600000123455", withTimeout(TIMEOUT) { scans.receive() })
        // After half a second nothing more may be waiting, so a second emission of the same scan
        // fails the test.
        Thread.sleep(500)
        assertNull(scans.tryReceive().getOrNull())
        collector.cancel()
    }

    @Test
    fun aSelderixTagWriteThatFailsIsReported() = runBlocking {
        // With this maker selected, the tag write below is expected to end in FAILED_WRITE_EPC on
        // rfidError.
        readerManager.changeDeviceManufacturer(DeviceManufacturer.SELDERIX)
        val subscribed = CompletableDeferred<Unit>()
        val error = async(Dispatchers.IO) {
            readerManager.rfidError.onSubscription { subscribed.complete(Unit) }.first()
        }
        subscribed.await()

        scannerManager.writeEpcTag("300833B2DDD9014000000000")

        assertEquals(WriteEpcEvent.FAILED_WRITE_EPC, withTimeout(TIMEOUT) { error.await() })
    }

    /**
     * KEY is the trigger key; SETTINGS and SCREEN are the screen names given to onKeyDown; TIMEOUT
     * is five seconds in milliseconds.
     */
    private companion object {
        const val KEY = KeyEvent.KEYCODE_F1
        const val SETTINGS = "Settings"
        const val SCREEN = "Identify"
        const val TIMEOUT = 5_000L
    }
}
