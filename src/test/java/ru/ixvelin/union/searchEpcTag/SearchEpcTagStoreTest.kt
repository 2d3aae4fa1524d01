/*
 * Drives SearchEpcTagStore straight from the app's Koin graph, with no screen. The test starts
 * Koin with every app module plus a NetworkSyncApi binding, gets the store with fragment
 * arguments, and feeds it intents. Selecting an object must copy its rfidValue into searchedEpcTag
 * and keep a proximity value as a Short. Releasing the trigger must then zero the proximity, and
 * removing the object must empty the tag and clear the object. idle() runs between the steps so
 * that intents handled through posted work take effect before the state is read.
 */
package ru.ixvelin.union.searchEpcTag

import android.app.Application
import android.os.Looper
import com.example.union_sync_api.data.NetworkSyncApi
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore
import ru.ixvelin.union.searchEpcTag.presentation.view.SearchEpcTagComposeFragmentArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEpcTagStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingAnObjectSearchesItsTagAndReleasingTheTriggerClearsTheProximity() {
        // startKoin throws while a context is already running, so any context left over is stopped
        // first.
        stopKoin()
        val koin = startKoin {
            // Modules that need a Context get the Robolectric application.
            androidContext(RuntimeEnvironment.getApplication())
            // the sync module's NetworkSyncApi, until that module is built
            modules(Modules.modules + module {
                // Fixed answers: changing the sync-files flag does nothing, and reading it gives
                // false.
                single<NetworkSyncApi> {
                    object : NetworkSyncApi {
                        override suspend fun changeSyncFilesEnabled(enabled: Boolean) = Unit
                        override suspend fun getSyncFileEnabled() = false
                    }
                }
            })
        }.koin
        // The arguments carry no preselected object, so any object in the state comes from the
        // selection intent below.
        val args = SearchEpcTagComposeFragmentArgs.Builder(SearchEpcTagArguments(null)).build()
        // parametersOf hands the fragment arguments to the store's Koin definition.
        val store = koin.get<SearchEpcTagStore> { parametersOf(args) }
        val ao = AccountingObjectDomain(
            id = "ao-1", rfidValue = "E200001", comment = null, marked = true, requiresRepair = false
        )

        // Both intents are queued before idle(), so the checks read the state after both have been
        // handled.
        store.accept(SearchEpcTagStore.Intent.OnAccountingObjectSelected(ao))
        store.accept(SearchEpcTagStore.Intent.OnTagProximityPercentChanged(40))
        idle()
        assertEquals("E200001", store.state.searchedEpcTag)
        // The percent is sent as the Int 40 and read back as the Short 40.
        assertEquals(40.toShort(), store.state.tagProximityPercent)

        // The trigger release comes before the delete. After both, the tag must be the empty
        // string, not null.
        store.accept(SearchEpcTagStore.Intent.OnTriggerReleased)
        store.accept(SearchEpcTagStore.Intent.OnDeleteAccountingObjectClicked)
        idle()
        assertEquals(0.toShort(), store.state.tagProximityPercent)
        assertEquals("", store.state.searchedEpcTag)
        assertEquals(null, store.state.accountingObject)
    }

    /**
     * Each of the 20 rounds moves the main looper 16 ms and sleeps 5 ms, which gives background
     * work time to post its results.
     */
    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(5) }
    }
}
