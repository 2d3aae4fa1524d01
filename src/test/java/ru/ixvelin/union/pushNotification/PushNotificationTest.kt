/*
 * Tests push handling in three cases. First, a message received by PushNotificationService is
 * posted as a notification, with an id taken from the entity id's hash, that opens MainActivity.
 * Second, a new token handed to the service while a user is signed in ends up in the server's
 * saved file. Third, DocumentNotificationManager marks sections only in online mode, while setting
 * a legacy inventory count marks the inventory section in any mode. Files live in a per-test
 * TemporaryFolder.
 */
package ru.ixvelin.union.pushNotification

import android.app.NotificationManager
import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.firebase.messaging.RemoteMessage
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.pushNotification.domain.PushNotificationService
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationSection
import server.UnionServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The scope runs the DataStore's file work. The SupervisorJob keeps one failed child from
     * cancelling the rest.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        // Cancelling the scope ends the DataStore's coroutines before the temporary folder is
        // deleted after the test.
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aPushIsShownAsANotificationThatOpensMainActivity() {
        // create() runs the service's onCreate before the message is handed to it.
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("title", "Inventory 12")
                putString("body", "Started")
                putString("entityId", "inv-12")
            })
        )

        val notificationManager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The notification is found under "inv-12".hashCode(), so each entity id maps to one
        // notification id.
        val notification = shadowOf(notificationManager).getNotification("inv-12".hashCode())
        assertEquals("Inventory 12", shadowOf(notification).contentTitle)
        // The content intent is a pending intent whose saved intent names MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aNewTokenOfTheSignedInUserReachesTheServer() {
        // The server writes its state to this file, and the assertion below reads it.
        val saved = folder.newFile("server.json")
        // The server starts from the data file and saves into the temporary file, so the data file
        // itself is not changed.
        val server = UnionServer(File("stubs/server/data.json"), saved)
        val port = server.start(0)
        try {
            AuthTestSupport.pointAppAt(port)
            AuthTestSupport.signIn()
            Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("fcm-token-1")
            // The token is sent without blocking onNewToken, so the test polls the saved file
            // until it contains the token.
            awaitUntil { "fcm-token-1" in saved.readText() }
        } finally {
            server.stop()
        }
    }

    @Test
    fun sectionsAreMarkedOnlyOnlineAndLegacyCountsMarkThemToo() = runBlocking {
        // A file-backed DataStore in the temporary folder, shared by the manager and
        // IsOnlineModeUseCase.
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "settings.preferences_pb") }
        val appSettingsKey = stringPreferencesKey("APP_SETTINGS")
        val inventoryCountKey = intPreferencesKey("INVENTORY_PUSH_COUNT_PREFERENCE_KEY")
        // The manager is given the keys for marked sections and for the two legacy counts. Online
        // mode is read by IsOnlineModeUseCase from the JSON stored under APP_SETTINGS in the same
        // DataStore.
        val manager = DocumentNotificationManager(
            dataStore,
            stringSetPreferencesKey("MARKED_PUSH_SECTIONS_PREFERENCE_KEY"),
            inventoryCountKey,
            intPreferencesKey("BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY"),
            IsOnlineModeUseCase(Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), object : CoreDispatchers {}, dataStore, appSettingsKey)
        )

        // A legacy inventory count of 2 marks INVENTORY even though no app settings are stored
        // yet.
        manager.setInventoryPushCount(2)
        assertEquals(setOf(PushNotificationSection.INVENTORY), manager.markedSections.first())

        manager.clear(PushNotificationSection.INVENTORY)
        // No app settings are stored, so the app is not online and marking ACTION has no effect.
        // After INVENTORY is cleared the set is therefore empty.
        manager.mark(PushNotificationSection.ACTION)
        assertEquals(emptySet<PushNotificationSection>(), manager.markedSections.first())

        // Once settings with isOnlineMode true are stored, the same mark call adds ACTION.
        dataStore.edit { it[appSettingsKey] = """{"isOnlineMode":true}""" }
        manager.mark(PushNotificationSection.ACTION)
        assertEquals(setOf(PushNotificationSection.ACTION), manager.markedSections.first())
    }
}
