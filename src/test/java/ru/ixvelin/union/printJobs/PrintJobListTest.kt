package ru.ixvelin.union.printJobs

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.PrintJobSyncApi
import com.example.union_sync_api.entity.PrintJobSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.printJobs.presentation.view.PrintJobsScreen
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintJobListTest {

    @After
    fun tearDown() = stopKoin()

    private val queries = mutableListOf<String?>()

    // Stands in for PrintJobSyncApiImpl: every query finds the jobs whose code holds it.
    private val syncApi = Proxy.newProxyInstance(
        PrintJobSyncApi::class.java.classLoader, arrayOf(PrintJobSyncApi::class.java)
    ) { _, method, args ->
        check(method.name == "getPrintJobs") { "unexpected call ${method.name}" }
        queries += args[0] as String?
        val now = System.currentTimeMillis()
        if (args[1] == 0L) listOf(PrintJobSyncEntity("p1", code = "P-1", creationDate = now - 1_000), PrintJobSyncEntity("p2", code = "P-2", creationDate = now))
            .filter { it.code!!.contains(args[0] as String? ?: "") }
        else emptyList<PrintJobSyncEntity>()
    } as PrintJobSyncApi

    @Test
    fun theListShowsTodaysJobsNewestFirstSearchesAndOpensAJob() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules + module {
                single<CoreDispatchers> { object : CoreDispatchers {} }
                single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                    object : DataStore<Preferences> {
                        override val data = flowOf(emptyPreferences())
                        override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
                            transform(emptyPreferences())
                    }
                }
                single { syncApi }
            })
        }.koin
        val store = koin.get<PrintJobsStore>()
        val labels = mutableListOf<PrintJobsStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.printJobs.isNotEmpty() }
        assertEquals(3, store.state.printJobs.size)
        assertEquals(listOf("p2", "p1"), store.state.printJobs.filterIsInstance<PrintJobView.PrintJobItemView>().map { it.id })
        // The list composes with the app's strings and components.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { PrintJobsScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idle()

        store.accept(PrintJobsStore.Intent.OnSearchTextChanged("1"))
        idleUntil { store.state.printJobs.size == 2 }
        assertEquals("1", queries.last())
        assertEquals(listOf("p1"), store.state.printJobs.filterIsInstance<PrintJobView.PrintJobItemView>().map { it.id })

        store.accept(PrintJobsStore.Intent.OnPrintJobClicked("p1"))
        idleUntil { labels.isNotEmpty() }
        val directions = (labels.single() as PrintJobsStore.Label.ShowDetail).directions
        assertEquals(R.id.to_print_job_detail, directions.actionId)
        assertEquals(PrintJobDetailArgument("p1"), directions.arguments.getParcelable<PrintJobDetailArgument>("PrintJobDetailArgument"))
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
