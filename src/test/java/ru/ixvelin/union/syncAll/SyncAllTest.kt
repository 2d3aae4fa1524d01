/*
 * Tests the sync screen, its store and SyncService on Robolectric. Before each test, Koin gets an
 * in-memory Room database behind SyncEventRepository, SyncEventsImpl on top of it, and FakeAllSync
 * as AllSyncApi, and the app is pointed at a local server. Some tests open SyncAllComposeFragment
 * in MainActivity and read texts from its Compose semantics; others take SyncAllStore from Koin
 * and read its state and labels. A start from the screen or store only queues a start request, so
 * runStartedService takes that request from the shadow application and runs the service by hand.
 * awaitUntil pumps the main looper, with a 60-second limit.
 */
package ru.ixvelin.union.syncAll

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_api.entity.UnionFileSyncEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.network.NetworkModule
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.logging.SyncEventsImpl
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragmentDirections
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.syncAll.data.SyncService
import ru.ixvelin.union.syncAll.data.SyncServiceManager
import ru.ixvelin.union.syncAll.domain.entity.SyncServiceState
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Intent
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Label
import ru.ixvelin.union.syncAll.presentation.view.SyncAllComposeFragment
import ru.ixvelin.union.syncAll.presentation.view.SyncAllComposeFragmentArgs

/**
 * The sync screen over SyncService, with the sync engine's event log on a database of its own and
 * AllSyncApi given by a small fake that reports one table (the engine itself is SyncRepositoryTest's).
 */
@RunWith(RobolectricTestRunner::class)
class SyncAllTest {

    /**
     * Each sync emits a total import count of 2, an Info for the employees table, an imported
     * count of 2 and a one-second Measured event. After that it can pause on hold and then throw
     * failure. Tests set both fields before the sync runs.
     */
    private class FakeAllSync(private val events: SyncEventsApi) : AllSyncApi {
        var failure: Exception? = null
        var hold: CompletableDeferred<Unit>? = null
        /**
         * Volatile because the sync's coroutine sets it and the test thread reads it inside
         * awaitUntil.
         */
        @Volatile var holding = false
        override suspend fun syncAll(appVersion: String, deviceId: String, syncFiles: Boolean) {
            events.emitSyncInfoType(SyncInfoType.ItemCountImport(2, isAllCount = true))
            events.emitSyncEvent(SyncEvent.Info("Employees", "employees"))
            events.emitSyncInfoType(SyncInfoType.ItemCountImport(2))
            events.emitSyncEvent(SyncEvent.Measured("employees", "Employees", 1.seconds))
            // holding is set before the await, so a test that sees it true knows the sync has
            // reached the pause.
            hold?.let { holding = true; it.await() }
            // The failure is thrown only after the events, so the log already has entries when the
            // error arrives.
            failure?.let { throw it }
        }
        override suspend fun getLocalToServerLastSyncTime() = 0L
        override suspend fun getServerToLocalLastSyncTime() = 0L
    }

    private val server = AuthTestSupport.startServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read again on each access, because Koin is stopped and restarted around every test.
     */
    private val koin get() = GlobalContext.get()
    private val sync get() = koin.get<AllSyncApi>() as FakeAllSync

    @Before
    fun bindSyncEngineAndPointAppAtTheServer() = run { loadKoinModules(module {
        // A single in-memory database for each Koin run, so the event log starts empty in every
        // test.
        single {
            Room.inMemoryDatabaseBuilder(app, UnionDatabase::class.java).build()
                .let { SyncEventRepository(it.syncEventDao(), it.syncInfoDao()) }
        }
        single<SyncEventsApi> { SyncEventsImpl(get()) }
        single<AllSyncApi> { FakeAllSync(get()) }
    }); AuthTestSupport.pointAppAt(server.start(0)) }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * The condition is checked before each wait, so one that already holds returns at once. Each
     * round moves the looper 10 ms and sleeps 10 ms, and after 60 s the check throws "timed out".
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Fragment arguments that say whether the sync starts right away.
     */
    private fun args(instantSync: Boolean) = SyncAllComposeFragmentArgs.Builder(SyncAllArguments(instantSync)).build()

    /** Runs the service that the screen started, as the system would. */
    private fun runStartedService() {
        // Waits until the app has asked for a service start.
        awaitUntil { shadowOf(app).peekNextStartedService() != null }
        // nextStartedService also removes the request from the queue, so a later call waits for a
        // new one.
        val started = shadowOf(app).nextStartedService
        assertEquals(SyncService.ACTION_START_SYNC, started.action)
        // Runs the service's onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(SyncService::class.java, started).create().startCommand(0, 1)
    }

    /**
     * Same walk as the text helper below but keeps the nodes themselves, so semantics actions can
     * be reached.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before all of its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun openScreen(): SyncAllComposeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // Opens the screen with instant sync off, so a sync starts only when a test clicks.
        host.navController.navigate(R.id.syncAll, args(false).toBundle())
        // Navigation commits the fragment on a later looper pass, so the test waits for it to
        // become the primary fragment.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SyncAllComposeFragment }
        return host.childFragmentManager.primaryNavigationFragment as SyncAllComposeFragment
    }

    @Test
    fun firstSyncAfterTheLoginStepLeavesNoAuthStepBehind() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment).navController
        // Waits until the start destination, the auth container, is showing.
        awaitUntil { navController.currentDestination?.id == R.id.authContainer }
        navController.navigate(AuthContainerComposeFragmentDirections.toSyncAll(SyncAllArguments(false)))
        // With no previous entry, going back from the sync screen cannot return to the auth step.
        assertNull(navController.previousBackStackEntry)
    }

    @Test
    fun syncFromTheScreenShowsTheCountsTheLogAndTheResult() {
        val screen = openScreen()
        screen.accept(Intent.OnSyncButtonClicked)
        runStartedService()

        awaitUntil { "Synchronization completed" in texts(screen.requireView()) }
        // The counters show both imported counts of 2 as "2 / 2".
        assertTrue("2 / 2" in texts(screen.requireView()))
        screen.accept(Intent.OnChangeLogVisibilityClicked)
        // The log's switch reads "HIDE LOG" once the log is open.
        awaitUntil { "HIDE LOG" in texts(screen.requireView()) }
        // The log's first line, below the counters, the result and the log's switch.
        nodes(screen.requireView()).firstNotNullOf { it.config.getOrNull(SemanticsActions.ScrollToIndex) }.action!!(4)
        // The Measured event shows as the table title with its one-second duration.
        awaitUntil { "Employees · 1s" in texts(screen.requireView()) }
    }

    @Test
    fun aLostServerShowsTheSyncErrorAndTheSyncIsNoSuccess() {
        val screen = openScreen()
        // Set before the click, so the running sync throws right after its events.
        sync.failure = IOException("Failed to connect to /127.0.0.1:1")
        screen.accept(Intent.OnSyncButtonClicked)
        runStartedService()

        awaitUntil { "Failed to connect to /127.0.0.1:1" in texts(screen.requireView()) }
        // Both the error text and the errored result must show.
        awaitUntil { "Synchronization completed with errors" in texts(screen.requireView()) }
        assertTrue("SYNCHRONIZATION" in texts(screen.requireView())) // it can be run again
    }

    @Test
    fun stoppingTheServiceMidSyncReportsNoSyncError() {
        val manager = koin.get<SyncServiceManager>()
        // With hold set, the sync pauses after its events until the deferred completes, and no
        // test completes it.
        sync.hold = CompletableDeferred()
        val start = android.content.Intent(app, SyncService::class.java).setAction(SyncService.ACTION_START_SYNC)
        // The service is started directly, with no screen or store involved.
        val service = Robolectric.buildService(SyncService::class.java, start).create().startCommand(0, 1)
        awaitUntil { sync.holding }

        // The service is destroyed while the sync is still paused.
        service.destroy()
        // A fixed real-time wait, since there is no event to wait on when the point is that no
        // error appears.
        Thread.sleep(500)
        // single() fails unless the replay cache holds exactly one value, and that value's error
        // must still be null.
        assertNull(manager.syncError.replayCache.single().error)
    }

    /**
     * Returns the store with a live list of its labels, subscribed before any intent is sent.
     */
    private fun store(instantSync: Boolean): Pair<SyncAllStore, List<Label>> {
        val store = koin.get<SyncAllStore> { parametersOf(args(instantSync)) }
        val labels = mutableListOf<Label>()
        store.labels(observer(onNext = { labels += it }))
        return store to labels
    }

    @Test
    fun anEventOfAListedTableTakesItsPlaceAndAnErrorCountsAgainstTheSync() {
        // Instant sync starts the service request without a click.
        val (store, _) = store(instantSync = true)
        runStartedService()
        // Waits until the fake's imported count of 2 reaches the state.
        awaitUntil { store.state.syncedCountImport == 2L }
        // An error for the same table id as the earlier Info.
        runBlocking { koin.get<SyncEventsApi>().emitSyncEvent(SyncEvent.Error("Employees failed", "employees")) }
        awaitUntil { store.state.syncEvents.first() is SyncEvent.Error }

        // Only one entry remains: the Error replaced the table's Info instead of being added after
        // it.
        assertEquals(1, store.state.syncEvents.size)
        assertEquals(store.state.syncEvents, store.state.errorSyncEvents)
        store.accept(Intent.IsSyncFinished(true))
        awaitUntil { store.state.isSyncFinished }
        // The sync counts as finished but not successful, because an error event is present.
        assertFalse(store.state.isSyncSuccess)
    }

    @Test
    fun finishingClearsTheSyncAndOpensTheMenuAndChangingAccountOpensTheLogin() {
        val (store, labels) = store(instantSync = false)
        val manager = koin.get<SyncServiceManager>()
        // Sets an error, so the test can see that Finish clears it.
        manager.changeSyncError(SyncServiceState.SyncError("lost"))
        // One log entry, so the test can see that Finish clears the log.
        runBlocking { koin.get<SyncEventsApi>().emitSyncEvent(SyncEvent.Info("Employees", "employees")) }
        awaitUntil { store.state.syncEvents.isNotEmpty() }

        store.accept(Intent.OnFinishClicked)
        awaitUntil { labels.isNotEmpty() }
        // Exactly one label, ShowMenu.
        assertEquals(listOf<Label>(Label.ShowMenu), labels)
        assertTrue(store.state.syncEvents.isEmpty())
        // Finishing also asks the system to stop SyncService.
        assertEquals(SyncService.ACTION_STOP_SYNC, shadowOf(app).nextStoppedService.action)
        // The error is reset after a later pass, so the test waits for it.
        awaitUntil { manager.syncError.replayCache.single().error == null }

        store.accept(Intent.OnLogoutClick)
        awaitUntil { labels.size == 2 }
        // Logging out adds ShowAuth after ShowMenu.
        assertEquals(Label.ShowAuth, labels.last())
    }

    @Test
    fun aFileThatTheSyncDownloadsJoinsTheLog() {
        val (store, _) = store(instantSync = false)
        // Signs in first, since the authorized client below sends the session's tokens.
        AuthTestSupport.signIn()
        val url = koin.get<ServerConnectRepository>().getReadyServerUrl() + "api/files/routine-task/rt-1"
        // A form with one part named "file" holding two bytes under the name p1.jpg.
        val photo = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "p1.jpg", byteArrayOf(1, 2).toRequestBody()).build()
        // Uploads the photo for task rt-1 so the download below has a file to fetch. close()
        // releases the response.
        koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER).newCall(Request.Builder().url(url).post(photo).build()).execute().close()

        // Downloaded again until the store listens: the file events are not kept for later listeners.
        awaitUntil {
            // Runs the download on the IO dispatcher, blocking the test thread, for task rt-1 and
            // file p1.jpg.
            runBlocking(Dispatchers.IO) { koin.get<ImageInteractor>().downloadRoutineTaskImages(listOf(UnionFileSyncEntity(entityId = "rt-1", unionFileId = "p1.jpg", imageType = null))) }
            // The store shows the file as an Info event named after the file, with the task id as
            // its id.
            SyncEvent.Info(name = "p1.jpg", id = "rt-1") in store.state.syncEvents
        }
    }
}
