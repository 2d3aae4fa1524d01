package ru.ixvelin.union.quickTasks

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.Room
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

/** Quick tasks (jobs 56-58): stores built by their Koin modules over the Room-backed sync API, offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickTasksTest {

    private fun koin(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(Modules.modules + module {
            single<CoreDispatchers> { object : CoreDispatchers { override val io = Dispatchers.Main.immediate } }
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                object : DataStore<Preferences> {
                    override val data = flowOf(emptyPreferences())
                    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) = transform(emptyPreferences())
                }
            }
            // Offline the REST client is never called; it only needs a base URL to be built.
            single(named("authorizedRetrofit")) { Retrofit.Builder().baseUrl("http://127.0.0.1/").build() }
            single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).allowMainThreadQueries().build() }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun task(id: String, dateInsert: Long) = CreateOrUpdateQuickTaskSyncEntity(
        id = id, code = "QT-$id", dateInsert = dateInsert, statusId = "CREATED", comment = "Pump leaks", executionDate = null,
        locationId = null, viewed = false, reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null,
        baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null
    )

    @Test
    fun listShowsStoredTasksAndOpensOne() {
        val koin = koin()
        runBlocking {
            koin.get<QuickTasksSyncApi>().createQuickTask(false, task("t1", 1L))
            koin.get<QuickTasksSyncApi>().createQuickTask(false, task("t2", 2L))
        }
        val store = koin.get<QuickTasksStore>()
        val labels = mutableListOf<QuickTasksStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        store.accept(QuickTasksStore.Intent.OnLoadNext)
        settle { store.state.quickTasks.size == 2 }

        val ids = store.state.quickTasks.map { (it as QuickTaskView.QuickTaskItemView).id }
        assertEquals(setOf("t1", "t2"), ids.toSet())
        store.accept(QuickTasksStore.Intent.OnTaskClicked("t2"))
        settle { labels.any { it is QuickTasksStore.Label.QuickTaskDetail } }
        val detail = labels.filterIsInstance<QuickTasksStore.Label.QuickTaskDetail>().single()
        assertEquals(ru.ixvelin.union.R.id.to_quickTaskDetail, detail.directions.actionId)
    }
}
