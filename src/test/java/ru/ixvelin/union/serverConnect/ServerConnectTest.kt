/*
 * Runs ServerConnectStore inside the auth container's Koin scope against a local server from
 * AuthTestSupport. One case checks that server settings entered on the screen are saved where a
 * newly made repository reads them back. Another checks that edits made over earlier saved
 * settings replace them. A third checks that a guest QR code signs in to the server it names and
 * keeps that server's address in the state. Every test waits on labels collected from the store,
 * and the server and Koin are stopped after each test.
 */
package ru.ixvelin.union.serverConnect

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authContainer.AuthTestSupport.koin
import ru.ixvelin.union.authContainer.AuthTestSupport.openAuthContainerScope
import ru.ixvelin.union.authContainer.AuthTestSupport.pointAppAt
import ru.ixvelin.union.authContainer.AuthTestSupport.startServer
import ru.ixvelin.union.authMain.domain.dependencies.AuthTokensRepository
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.serverConnect.data.ServerConnectRepositoryImpl
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Intent
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Label
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository

@RunWith(RobolectricTestRunner::class)
class ServerConnectTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a server of its own.
     */
    private val server = startServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun serverSettingsAreSavedAndReadAgainAtTheNextStart() {
        // The store is resolved inside this scope, so the scope has to be opened first.
        openAuthContainerScope()
        val store = koin.get<ServerConnectStore>()
        val labels = store.collectLabels()
        // The protocol keeps its "://" and is stored apart from the address.
        store.accept(Intent.OnProtocolChanged("http://"))
        store.accept(Intent.OnServerAddressChanged("127.0.0.1"))
        store.accept(Intent.OnPortChanged("8080"))
        store.accept(Intent.OnUseOnlineModeClick(true))
        store.accept(Intent.OnNextClicked)
        // Waits until the store reports that Next has finished, so the settings are saved before
        // they are read.
        awaitUntil { Label.NextFinish in labels }

        // The repository reads the app's storage when it is made, as at the program's next start.
        val restarted = ServerConnectRepositoryImpl(
            koin.get(ServerConnectModule.APP_SETTINGS_PREFERENCE_KEY), koin.get(CoreModule.UNION_DATA_STORE_QUALIFIER),
            koin.get(), koin.get(), koin.get()
        )
        assertEquals("http://127.0.0.1:8080/", restarted.getReadyServerUrl())
        assertTrue(runBlocking { restarted.getAppSettings() }.isOnlineMode)
    }

    @Test
    fun editsAfterALogOutHoldOverTheSavedSettings() {
        // Saves earlier settings, port 8080 with online mode off, before the store exists.
        pointAppAt(8080, isOnlineMode = false)
        openAuthContainerScope()
        val store = koin.get<ServerConnectStore>()
        val labels = store.collectLabels()
        // Waits for the saved address to reach the state first, so the edits below come after the
        // load.
        awaitUntil { store.state.address == "127.0.0.1" }
        store.accept(Intent.OnServerAddressChanged("localhost"))
        store.accept(Intent.OnPortChanged("8081"))
        store.accept(Intent.OnProtocolChanged("https://"))
        store.accept(Intent.OnUseOnlineModeClick(true))
        store.accept(Intent.OnNextClicked)
        awaitUntil { Label.NextFinish in labels }

        val saved = runBlocking { koin.get<ServerConnectRepository>().getAppSettings() }
        assertEquals("https://localhost:8081", "${saved.serverAddress}:${saved.port}")
        // Online mode is on, replacing the earlier saved off.
        assertTrue(saved.isOnlineMode)
    }

    @Test
    fun guestQrCodeLogsInToTheServerItNames() {
        openAuthContainerScope()
        val store = koin.get<ServerConnectStore>()
        val labels = store.collectLabels()
        // Port 0 lets the server pick a free port, which then goes into the QR payload's
        // serverUrl.
        val port = server.start(0)
        store.accept(Intent.OnBarcodeScanned("""{"type":"union-guest-login","version":1,"serverUrl":"http://127.0.0.1:$port","code":"guest-ivanov"}"""))
        // Waits for either the menu or an error, so a failed sign-in ends the wait instead of
        // timing out.
        awaitUntil { labels.any { it == Label.ShowDocumentMenu || it is Label.Error } }

        // Whichever outcome came first must be the document menu.
        assertEquals(Label.ShowDocumentMenu, labels.first { it == Label.ShowDocumentMenu || it is Label.Error })
        assertTrue(runBlocking { koin.get<AuthTokensRepository>().isUserAuthorized() })
        // The server's client is kept as a password sign-in keeps it (the menu's items follow it).
        assertEquals("default", runBlocking { koin.get<SystemSettingsRepository>().getClient() })
        // The state's address is taken from the host in the QR code's serverUrl.
        assertEquals("127.0.0.1", store.state.address)
    }
}
