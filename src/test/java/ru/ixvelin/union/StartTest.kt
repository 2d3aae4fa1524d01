/*
 * Starts the app under Robolectric and checks two things. The first is that the application has a
 * notification channel with the id PUSH_NOTIFICATION_CHANNEL. The second is that the splash leads
 * to the auth container, where a guest-login JSON payload fed through ReaderManager signs in
 * against a local server and ends on the documents menu.
 */
package ru.ixvelin.union

import android.app.NotificationManager
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reader.ReaderManager
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.startServer
import ru.ixvelin.union.container.presentation.MainActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appStartsWithItsNotificationChannel() {
        val app = RuntimeEnvironment.getApplication() as App
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("PUSH_NOTIFICATION_CHANNEL")
        assertNotNull(channel)
    }

    @Test
    fun splashLeadsToTheServerStepWhereAScannedGuestCodeSignsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        val navController = navHost.navController
        // The splash leaves on its own schedule, so the destination is only asserted once it has
        // changed.
        awaitUntil { navController.currentDestination?.id != R.id.splash }
        assertEquals(R.id.authContainer, navController.currentDestination?.id)
        // the server step takes the reader's scans once it has started
        awaitUntil { navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()?.isResumed == true }

        val server = startServer()
        // Port 0 lets the server bind any free port, and the returned port goes into the scanned
        // payload's serverUrl.
        val port = server.start(0)
        GlobalContext.get().get<ReaderManager>().changeBarcodeData(
            """{"type":"union-guest-login","version":1,"serverUrl":"http://127.0.0.1:$port","code":"guest-ivanov"}"""
        )
        try {
            awaitUntil { navController.currentDestination?.id == R.id.documentsMenu }
        } finally {
            server.stop()
        }
    }
}
