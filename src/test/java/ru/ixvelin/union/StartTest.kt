package ru.ixvelin.union

import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.container.presentation.MainActivity
import java.util.concurrent.TimeUnit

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
    fun splashLeadsToServerAndLoginWithoutSavedLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment).navController
        repeat(50) {
            if (navController.currentDestination?.id != R.id.splash) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(R.id.authContainer, navController.currentDestination?.id)
    }
}
