/*
 * ModuleSettingsStore is taken from the app's own Koin modules under Robolectric, and its effects
 * are checked where other code reads them: the interactor, the card-settings repository,
 * NetworkSyncApi and the files on disk. Koin is started fresh before each test and stopped after
 * it, so stores and repositories are not shared between tests. The store handles intents
 * asynchronously, so each step waits on its state or labels with awaitUntil before asserting.
 */
package ru.ixvelin.union.moduleSettings

import android.app.Application
import android.os.Looper
import android.os.Environment
import androidx.core.content.FileProvider
import com.example.union_sync_api.data.NetworkSyncApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Intent
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Label
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleSettingsStoreTest {

    /**
     * Set in setUp, so each test reads from its own graph.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // startKoin fails when a Koin context is already running, so a context left by an earlier
        // test is stopped first.
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin
        // A signed-in user's saved server; the screen itself calls no server.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedPowerAndCardFieldsReachTheScreensThatReadThem() = runBlocking {
        val store = koin.get<ModuleSettingsStore>()
        // Card settings load after the store is created; reading them before this wait could find
        // an empty list.
        awaitUntil { store.state.accountingObjectCardSettings.isNotEmpty() }
        // The starting MOL flag is recorded so the toggle can be checked whatever the default is.
        val molShown = store.state.accountingObjectCardSettings.first { it.manualType == ManualType.MOL }.isSelected

        // Power arrives as screen text; "17" is expected to be saved as the number 17.
        store.accept(Intent.OnPowerChanged("17"))
        store.accept(Intent.ChangeAOCardSettings(ManualType.MOL))
        store.accept(Intent.OnSaveClicked)
        // The drop of canEdit is taken as the sign that the save has finished.
        awaitUntil { !store.state.canEdit }

        assertEquals(17, koin.get<ModuleSettingsInteractor>().getReaderPower())
        val saved = koin.get<AccountingObjectCardSettingsRepository>().getAccountingObjectCardSettings()
        assertEquals(!molShown, saved.first { it.manualType == ManualType.MOL }.isSelected)
    }

    @Test
    fun serviceActionsShareTheLogCopyAndClearTheDatabaseAndSwitchFileSync() {
        val app = RuntimeEnvironment.getApplication()
        val store = koin.get<ModuleSettingsStore>()
        // Labels are collected from the start so none emitted by later intents are missed.
        val labels = store.collectLabels()
        awaitUntil { store.state.accountingObjectCardSettings.isNotEmpty() }
        // File sync starts enabled, so switching it off below is an actual change.
        assertEquals(true, store.state.syncFileEnabled)

        // The log is shared once it exists, through the provider that the fragment hands it to.
        store.accept(Intent.OnGetLogClicked)
        // The first click comes before log.txt exists; the looper is run so that click completes,
        // and the single ShareFile label expected later shows it emitted nothing.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        val log = File(app.filesDir, "log.txt").apply { writeText("started") }
        store.accept(Intent.OnGetLogClicked)
        awaitUntil { labels.isNotEmpty() }
        assertEquals(listOf(Label.ShareFile(log)), labels)
        // FileProvider throws when the file lies outside the provider's configured paths, so this
        // call confirms the shared log can really be handed out.
        FileProvider.getUriForFile(app, "ru.ixvelin.union.provider", log)

        store.accept(Intent.OnSyncFileSwitched(false))
        awaitUntil { !store.state.syncFileEnabled }
        // The switch reaches the sync API, not just the screen state.
        assertEquals(false, runBlocking { koin.get<NetworkSyncApi>().getSyncFileEnabled() })

        // The database is copied to Downloads.
        store.accept(Intent.OnGetDbClicked)
        // The ShareFile label was first, so the second label comes from the database copy.
        awaitUntil { labels.size == 2 }
        assertEquals(Label.ShowToast, labels.last())
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "union_backup.db")
        // The copy must have the same byte length as the app's union_database file.
        assertEquals(app.getDatabasePath("union_database").length(), copy.length())

        // Clearing the database, once confirmed, drops the file-sync choice with the rest.
        store.accept(Intent.OnClearDbClicked)
        // The first click only asks for confirmation, through the CLEAR_DB alert.
        assertEquals(AlertType.CLEAR_DB, store.state.alertType)
        store.accept(Intent.OnConfirmClearDbClicked)
        // After clearing, file sync reads as enabled again, the same value it had at the start.
        awaitUntil { store.state.syncFileEnabled }
        assertEquals(null, store.state.alertType)
    }
}
