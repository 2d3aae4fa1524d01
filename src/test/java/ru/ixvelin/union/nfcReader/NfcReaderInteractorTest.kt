/*
 * Checks two NFC paths under Robolectric. In the first, a card number emitted through
 * NfcReaderInteractor arrives on the IntentHandler flow and is read back out of the intent that
 * arrived. In the second, an NfcManager attached to an activity turns foreground dispatch on for
 * that activity and then off again. The first test starts Koin from the app's modules, and
 * tearDown stops it after each test.
 */
package ru.ixvelin.union.nfcReader

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import ru.ixvelin.nfc.NfcManager
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcReaderInteractorTest {

    /**
     * Koin keeps one global context, so it is stopped after every test. This lets the next
     * startKoin begin from the app's modules again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun cardNumberSentByTheReaderReachesTheScreensThatListenToIntents() {
        val koin = startKoin {
            // with the intent handler as the core module gives it
            modules(Modules.modules + module {
                single { IntentHandler() }
            })
        }.koin
        val interactor = koin.get<NfcReaderInteractor>()
        // UNDISPATCHED runs the block at once, up to its suspension inside first(). The collector
        // is therefore already listening when emitNfc runs two lines later, and the emitted intent
        // is not missed by a collector that had not started yet.
        val received = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            koin.get<IntentHandler>().intentFlow.first()
        }

        interactor.emitNfc("04A1B2C3")

        // getNfcData takes the number back out of the intent that the flow delivered. The round
        // trip must give exactly the string passed to emitNfc.
        assertEquals("04A1B2C3", interactor.getNfcData(runBlocking { received.await() }))
    }

    @Test
    fun aScreenThatReadsCardsHasTheActivityReceiveTagsWhileItIsResumed() {
        // Both the NFC hardware flag and the FEATURE_NFC system feature are set before the
        // activity is built. This lets getDefaultAdapter below give an adapter whose shadow
        // records enable and disable calls.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val nfcManager = NfcManager().apply { attach(activity) }
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))

        nfcManager.enableForegroundNfcDispatch()
        assertSame(activity, adapter.enabledActivity)
        // The pending intent handed to the adapter targets the activity's own component, so tags
        // read while it is resumed come back to that activity.
        assertEquals(activity.componentName, shadowOf(adapter.intent).savedIntent.component)

        nfcManager.disableForegroundNfcDispatch()
        assertSame(activity, adapter.disabledActivity)
    }
}
