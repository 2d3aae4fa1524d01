/*
 * Checks the data collection feature in two ways. The first test builds its own Koin graph and
 * drives DataCollectStore directly. It feeds in scan intents, reads the item count, exports a
 * spreadsheet and then clears the list. The second test opens the real screen: it launches
 * MainActivity under App, waits until navigation has left the splash destination, moves to the
 * data collection destination and searches the Compose semantics tree for the title and the prompt
 * to scan. The tearDown step, together with the stopKoin call at the start of the first test,
 * keeps each test on its own Koin context.
 */
package ru.ixvelin.union.dataCollect

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.example.union_sync_api.data.NetworkSyncApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import ru.ixvelin.union.App
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepositoryImpl
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * The class-wide config uses a plain Application, so no app modules start on their own and the
 * first test assembles Koin itself; the second test overrides this with App.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataCollectStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scannedCodesAreListedAndExportedAsRows() {
        // startKoin refuses to run while a context already exists, so any context left behind is
        // stopped first.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // the settings interactor, until the settings part's module gives it
            modules(Modules.modules + module {
                single {
                    // The preferences DataStore behind the settings repository lives in the
                    // application's files under this test-only name.
                    val dataStore = PreferenceDataStoreFactory.create {
                        androidContext().preferencesDataStoreFile("data_collect_test")
                    }
                    // The NetworkSyncApi stub reports file sync as off and ignores changes, so the
                    // settings interactor never reaches a server.
                    ModuleSettingsInteractor(ModuleSettingsRepositoryImpl(dataStore), object : NetworkSyncApi {
                        override suspend fun changeSyncFilesEnabled(enabled: Boolean) = Unit
                        override suspend fun getSyncFileEnabled() = false
                    })
                }
            })
        }.koin
        val store = koin.get<DataCollectStore>()
        val labels = mutableListOf<DataCollectStore.Label>()
        // An Unconfined launch runs the collector at once on the calling thread, so labels the
        // store publishes during accept are already in the list when the next line runs.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        // Two RFID tags from one intent plus one barcode make the expected count of 3.
        store.accept(DataCollectStore.Intent.OnNewAccountingObjectRfidHandled(listOf("E2801160", "E2801161")))
        store.accept(DataCollectStore.Intent.OnNewAccountingObjectBarcodeHandled("4600000123455"))
        assertEquals(3, store.state.count)

        store.accept(DataCollectStore.Intent.OnDownloadClickListener)
        // The download label is taken as the last one published; a later label would make this
        // cast fail.
        val sheet = (labels.last() as DataCollectStore.Label.SaveExcelFile).excelFile.getSheetAt(0)
        assertEquals("RFID", sheet.getRow(0).getCell(0).stringCellValue)
        assertEquals("4600000123455", sheet.getRow(2).getCell(1).stringCellValue)

        // Dropping clears every scanned item, so the count returns to 0.
        store.accept(DataCollectStore.Intent.OnDropClicked)
        assertEquals(0, store.state.count)
    }

    /** The screen, opened in the app's navigation: its title, and while empty, its call to scan. */
    @Test
    @Config(application = App::class)
    fun theScreenShowsItsTitleAndAsksForAScan() {
        // setup() takes the activity through create, start and resume, and App starts the app's
        // modules.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment).navController
        // Navigation to the data collection screen is issued only once the current destination is
        // no longer the splash one.
        awaitUntil { navController.currentDestination?.id != R.id.splash }
        navController.navigate(R.id.dataCollect)
        // Collects a node's own Text values, then those of its children, depth first.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // Compose roots expose their semantics through ViewRootForTest; the unmerged root keeps
        // texts inside merged nodes visible. Other ViewGroups are walked child by child, and plain
        // views add nothing.
        fun texts(view: View): List<String> = when (view) {
            is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // containsAll ignores order and any extra texts on screen.
        awaitUntil { texts(activity.window.decorView).containsAll(listOf("Data collection", "Scan a code to begin")) }
    }
}
