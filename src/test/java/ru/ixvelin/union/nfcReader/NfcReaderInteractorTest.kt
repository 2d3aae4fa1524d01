package ru.ixvelin.union.nfcReader

import android.app.Application
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcReaderInteractorTest {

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
        val received = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            koin.get<IntentHandler>().intentFlow.first()
        }

        interactor.emitNfc("04A1B2C3")

        assertEquals("04A1B2C3", interactor.getNfcData(runBlocking { received.await() }))
    }
}
