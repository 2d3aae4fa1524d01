/*
 * Tests the write-tag job list store and its screen under Robolectric without a server. store()
 * starts Koin with the app's modules plus overrides, among them a proxy getJobs that serves two
 * jobs a day apart and filters them by the query. The tests wait on the store's state with
 * idleUntil, which keeps stepping the main looper. One test also collects labels to check the
 * navigation to a job's detail. Every dependency supplied through unused throws on any call, and
 * tearDown stops Koin so the next test's startKoin can run.
 */
package ru.ixvelin.union.writeTagJob

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_api.data.ServerInformationSyncApi
import com.example.union_sync_api.data.WriteTagJobSyncApi
import com.example.union_sync_api.entity.WriteTagJobSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobComposeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.openapitools.client.apis.SystemSettingsControllerApi
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobView
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriteTagJobListTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to date the old job a day
     * earlier.
     */
    private val day = 24 * 60 * 60 * 1000L

    // Stands in for WriteTagJobSyncApiImpl: the first page holds a job of today and one of the day before
    // (those whose id holds the query).
    private val syncApi = Proxy.newProxyInstance(
        WriteTagJobSyncApi::class.java.classLoader, arrayOf(WriteTagJobSyncApi::class.java)
    ) { _, method, args ->
        check(method.name == "getJobs") { "unexpected call ${method.name}" }
        // args[0] is the query, and jobs come back only when the second argument is 0L. A null
        // query becomes "", which every id contains, so both jobs return; "new" keeps only the new
        // job, and any other second argument gets an empty list.
        if (args[1] == 0L) listOf(job("old", System.currentTimeMillis() - day, "COMPLETED"), job("new", System.currentTimeMillis(), null))
            .filter { (args[0] as String?).orEmpty() in it.id }
        else emptyList<WriteTagJobSyncEntity>()
    } as WriteTagJobSyncApi

    /**
     * Positional arguments: id, deleted, code W-id, insertDate in its slot, and the status. The
     * two counts are 3 objects and 2 reserves.
     */
    private fun job(id: String, insertDate: Long, status: String?) = WriteTagJobSyncEntity(
        id, false, "W-$id", null, null, insertDate, null, null, null, null, null, status, null, 3, 2
    )

    @Test
    fun theListGroupsJobsByDayAndOpensAJobWithItsCounts() {
        val store = store()
        val labels = mutableListOf<WriteTagJobStore.Label>()
        // Labels are observed before any intent, so the ShowDetail label is not missed.
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.documents.isNotEmpty() }

        val jobs = store.state.documents.filterIsInstance<WriteTagJobView.WriteTagJobItemView>()
        // Four entries for two jobs a day apart: the two items plus two non-item entries, one per
        // day.
        assertEquals(4, store.state.documents.size)
        // Newest first: today's job precedes yesterday's.
        assertEquals(listOf("new", "old"), jobs.map { it.id })
        // The null status reads as CREATED, and COMPLETED stays as it is.
        assertEquals(listOf(WriteTagJobStatus.CREATED, WriteTagJobStatus.COMPLETED), jobs.map { it.status })
        // Renders the screen from the current state and runs one frame. There is no assertion
        // here, so this only shows that the screen composes without throwing.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { WriteTagJobComposeScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // jobs[0] is the new job.
        store.accept(WriteTagJobStore.Intent.OnItemClicked(jobs[0]))
        idleUntil { labels.isNotEmpty() }
        // single() also checks that one click produced exactly one label.
        val detail = (labels.single() as WriteTagJobStore.Label.ShowDetail).directions
        assertEquals(R.id.to_write_tag_job_detail, detail.actionId)
        // The argument carries the job id and its counts 3 and 2 from the entity as Longs, under
        // the key WriteTagJobDetailArgument.
        assertEquals(
            WriteTagJobDetailArgument("new", 3L, 2L),
            detail.arguments.getParcelable<WriteTagJobDetailArgument>("WriteTagJobDetailArgument")
        )
    }

    // The reload sent after a job was updated keeps the list filtered by the typed query.
    @Test
    fun aReloadKeepsTheSearchQuery() {
        val store = store()
        idleUntil { store.state.documents.isNotEmpty() }
        store.accept(WriteTagJobStore.Intent.OnSearchTextChanged("new"))
        // If loading never ends, idleUntil still returns after 5 s, and the final assertion
        // catches it.
        idleUntil { !store.state.isLoading }
        // The reload carries no query of its own.
        store.accept(WriteTagJobStore.Intent.ReloadItems)
        idleUntil { !store.state.isLoading }

        assertEquals(listOf("new"), store.state.documents.filterIsInstance<WriteTagJobView.WriteTagJobItemView>().map { it.id })
    }

    /**
     * Starts Koin on every call, so it can run once per test, after the previous tearDown. The
     * module listed after Modules.modules supplies its definitions in place of the app's.
     */
    private fun store(): WriteTagJobStore {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules + module {
                // An object with no overrides keeps the interface's default dispatchers.
                single<CoreDispatchers> { object : CoreDispatchers {} }
                // Always reads as empty preferences. updateData applies the transform to empty
                // preferences and returns the result without keeping it, so nothing persists
                // between calls.
                single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                    object : DataStore<Preferences> {
                        override val data = flowOf(emptyPreferences())
                        override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
                            transform(emptyPreferences())
                    }
                }
                single { syncApi }
                // The repository's other sync APIs (through the login interactor) are not called by the list.
                single { unused<EmployeeSyncApi>() }
                single { unused<ServerInformationSyncApi>() }
                single { unused<ManageSyncDataApi>() }
                single { unused<SystemSettingsControllerApi>() }
                single { unused<PushNotificationRepository>() }
            })
        }.koin
        return koin.get()
    }

    /**
     * Every call on the proxy throws with the method's name, including toString, equals and
     * hashCode, since a Java proxy routes those through the handler too.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unexpected call ${method.name}") } as T

    /**
     * Steps the main looper 16 ms at a time and sleeps 10 ms between checks, so main-thread and
     * background work both get to run. It gives up silently after 5000 ms and leaves the failure
     * to the asserts that follow.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
