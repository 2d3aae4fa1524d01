package ru.ixvelin.union.mountings

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.MountingSyncApi
import com.example.union_sync_api.entity.MountingSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.mountings.domain.MountingItem
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.mountings.presentation.store.MountingStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MountingListTest {

    @After
    fun tearDown() = stopKoin()

    private val offsets = mutableListOf<Long?>()

    // Stands in for MountingSyncApiImpl until SyncModule lands: the first page holds two mountings.
    private val syncApi = Proxy.newProxyInstance(
        MountingSyncApi::class.java.classLoader, arrayOf(MountingSyncApi::class.java)
    ) { _, method, args ->
        check(method.name == "getAll") { "unexpected call ${method.name}" }
        offsets += args[1] as Long?
        if (args[1] == 0L) listOf(
            MountingSyncEntity("m-old", dateInsert = "2026-12-01T09:00:00", code = "M-1", statusId = "COMPLETED"),
            MountingSyncEntity("m-new", dateInsert = "2026-12-02T09:00:00", code = "M-2")
        ) else emptyList<MountingSyncEntity>()
    } as MountingSyncApi

    @Test
    fun theListGroupsMountingsByDayNewestFirstAndCreatesFromTheToolbar() {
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
        val store = koin.get<MountingStore>()
        val labels = mutableListOf<MountingStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.mountings.isNotEmpty() }

        val rows = store.state.mountings
        assertEquals(4, rows.size)
        assertEquals(listOf("m-new", "m-old"), rows.filterIsInstance<MountingItem.MountingItemView>().map { it.id })
        assertEquals(true, rows[0] is MountingItem.MountingDateView)
        assertEquals(MountingStatus.COMPLETED, (rows[3] as MountingItem.MountingItemView).taskStatus)

        store.accept(MountingStore.Intent.OnCreateClicked)
        store.accept(MountingStore.Intent.ShowDetail("m-new"))
        idleUntil { labels.size == 2 }
        assertEquals(listOf(MountingStore.Label.ShowDetail(), MountingStore.Label.ShowDetail("m-new")), labels)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
