/*
 * Runs the app from launch against a local test server and checks two flows. In the first, the
 * server step's QR login reports that the camera scanner is missing. In the second, a session ends
 * because a restarted server knows neither token. The server is started as each test instance is
 * made, while the activity is built lazily, so the app's first screen comes up only when host is
 * first read. Each step waits with awaitUntil for a destination or a state instead of assuming
 * timing, and screen always reads whichever fragment the nav host shows at that moment.
 */
package ru.ixvelin.union.container

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.koin
import ru.ixvelin.union.authContainer.AuthTestSupport.startServer
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragment
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore
import ru.ixvelin.union.authMain.presentation.view.AuthMainComposeFragment
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore
import ru.ixvelin.union.documentsMenu.presentation.view.DocumentMenuComposeFragment
import ru.ixvelin.union.serverConnect.presentation.view.ServerConnectComposeFragment
import java.util.concurrent.TimeUnit

/** The app from its start: the server step's QR link, and a session that the server ends. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val server = startServer()
    /**
     * The port that start(0) returns is reused both in the scanned login link and by the restarted
     * server.
     */
    private val port = server.start(0)
    private val host by lazy {
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
    }
    /**
     * The nav host's primary navigation fragment is the screen currently shown, so each read can
     * give a different fragment.
     */
    private val screen get() = host.childFragmentManager.primaryNavigationFragment

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Before the graph has a current destination the id is null, and the wait goes on.
     */
    private fun awaitDestination(id: Int) = awaitUntil { host.navController.currentDestination?.id == id }

    // The server step, once it has started (it takes the reader's scans from then on).
    private fun awaitServerStep(): AuthContainerComposeFragment {
        awaitDestination(R.id.authContainer)
        // The outer destination can be current before its inner step exists, so this also waits
        // for that step to be resumed.
        awaitUntil { (screen as? AuthContainerComposeFragment)?.childFragmentManager?.findFragmentById(R.id.navigationContainer)?.isResumed == true }
        return screen as AuthContainerComposeFragment
    }

    @Test
    fun qrLinkTellsThatTheCameraScannerIsMissing() {
        val steps = awaitServerStep().childFragmentManager

        (steps.findFragmentById(R.id.navigationContainer) as ServerConnectComposeFragment).onQrLoginClick()
        // The expected text comes from the app's resources and must appear inside a dialog's
        // collected texts.
        val message = host.getString(R.string.auth_server_scanner_unavailable)
        // Only a dialog still showing counts, and its decor view is searched down through Compose
        // semantics.
        awaitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && message in texts(it.window!!.decorView) } }
    }

    @Test
    fun endedSessionLeadsToTheSavedUsersReLoginAndALogoutToTheServerStep() {
        awaitServerStep()
        // The reader's barcode channel is fed a guest-login payload that points at this test
        // server's port.
        koin.get<ReaderManager>().changeBarcodeData(
            """{"type":"union-guest-login","version":1,"serverUrl":"http://127.0.0.1:$port","code":"guest-ivanov"}"""
        )
        // Reaching the documents menu shows that the guest login went through.
        awaitDestination(R.id.documentsMenu)

        // Restarted, the server knows neither token: the call's refresh is refused.
        server.stop()
        // The restart reuses the port, so the app's saved server address still reaches it.
        val restarted = startServer().apply { start(port) }
        try {
            // A call is fired on a background thread and any failure is swallowed, because only
            // the navigation it causes is checked.
            thread { runCatching { runBlocking { koin.get<ExtractMyUserInformationControllerApi>().apiMyConfigGet() } } }
            // The refused refresh sends the app to the saved user's login screen.
            awaitDestination(R.id.authMain)
            (screen as AuthMainComposeFragment).run {
                // The password is typed for the user kept from the earlier session.
                accept(AuthMainStore.Intent.OnPasswordChanged("ivanov1"))
                accept(AuthMainStore.Intent.OnSignInClicked)
            }
            awaitDestination(R.id.documentsMenu)
            // With no previous entry, pressing back from the menu cannot return to the login
            // screen.
            assertNull(host.navController.previousBackStackEntry)

            (screen as DocumentMenuComposeFragment).accept(DocumentMenuStore.Intent.OnConfirmLogoutClicked)
            // The logout is done once the stored access token reads as empty.
            awaitUntil { runBlocking { koin.get<AuthMainRepository>().getAccessTokenOrEmpty() }.isEmpty() }
            awaitDestination(R.id.authContainer)
            // Fifty rounds of idling and sleeping, about 1.3 seconds in all, give any late
            // navigation time to happen before the check that the app stayed on the server step.
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
            assertEquals(R.id.authContainer, host.navController.currentDestination?.id)
        } finally {
            // The restarted server is stopped even if an assertion fails; tearDown only stops the
            // first one.
            restarted.stop()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each node's Text pieces are joined with spaces; unlike the comment sheet test's helper,
     * editable text is not read.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { texts(it) }
}
