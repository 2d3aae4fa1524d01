package ru.ixvelin.union.dismountings

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.DismountingSyncApi
import com.example.union_sync_api.entity.DismountingSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.dismountings.presentation.view.DismountingsScreen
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
import ru.ixvelin.union.dismountings.domain.DismountingItem
import ru.ixvelin.union.dismountings.presentation.store.DismountingStore
import ru.ixvelin.union.mountings.domain.MountingStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DismountingListTest {

    @After
    fun tearDown() = stopKoin()

    // Stands in for DismountingSyncApiImpl: the first page holds two dismountings of two days.
    private val syncApi = Proxy.newProxyInstance(
        DismountingSyncApi::class.java.classLoader, arrayOf(DismountingSyncApi::class.java)
    ) { _, method, args ->
        check(method.name == "getAll") { "unexpected call ${method.name}" }
        if (args[1] == 0L) listOf(
            DismountingSyncEntity("d-old", dateInsert = "2026-12-01T09:00:00", code = "D-1", statusId = "COMPLETED"),
            DismountingSyncEntity("d-new", dateInsert = "2026-12-02T09:00:00", code = "D-2")
        ) else emptyList<DismountingSyncEntity>()
    } as DismountingSyncApi

    @Test
    fun theListGroupsDismountingsByDayNewestFirstAndOpensOrCreatesOne() {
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
        val store = koin.get<DismountingStore>()
        val labels = mutableListOf<DismountingStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.dismountings.isNotEmpty() }

        val rows = store.state.dismountings
        assertEquals(4, rows.size)
        assertEquals(listOf("d-new", "d-old"), rows.filterIsInstance<DismountingItem.DismountingItemView>().map { it.id })
        assertEquals(MountingStatus.COMPLETED, (rows[3] as DismountingItem.DismountingItemView).taskStatus)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { DismountingsScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idle()

        store.accept(DismountingStore.Intent.ShowDetail("d-new"))
        store.accept(DismountingStore.Intent.OnBackClicked)
        idleUntil { labels.size == 2 }
        assertEquals(DismountingStore.Label.ShowDetail("d-new"), labels[0])
        assertEquals(R.id.to_documentsMenu, (labels[1] as DismountingStore.Label.GoBack).directions.actionId)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
