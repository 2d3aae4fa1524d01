/*
 * Tests the quick-task list. The first test starts Koin itself with the app's modules plus test
 * bindings: a main-thread io dispatcher, an in-memory Room database, empty preferences, and a
 * Retrofit with only a base URL. It then stores two tasks through the sync API and drives
 * QuickTasksStore directly. The second test runs under App with MainActivity and reads Compose
 * semantics texts from drawn frames to check the list, the create form and the task card. settle
 * advances the looper until a condition holds, and Koin is stopped after each test.
 */
package ru.ixvelin.union.quickTasks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.Room
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.pritatro.core.base.CoreDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.App
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksFragment
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragment
import ru.ixvelin.union.quickTaskDetail.presentation.view.QuickTaskDetailFragment

/** Quick tasks: stores built by their Koin modules over the Room-backed sync API, offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickTasksTest {

    private fun koin(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The extra module is appended after Modules.modules and supplies this test's own
        // bindings.
        modules(Modules.modules + module {
            // io is Dispatchers.Main.immediate, so work the stores send to io runs on the main
            // looper that settle advances.
            single<CoreDispatchers> { object : CoreDispatchers { override val io = Dispatchers.Main.immediate } }
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                object : DataStore<Preferences> {
                    /**
                     * Reads always yield empty preferences. updateData returns the transform
                     * applied to empty preferences and keeps nothing, so every read starts from
                     * empty.
                     */
                    override val data = flowOf(emptyPreferences())
                    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) = transform(emptyPreferences())
                }
            }
            // Offline the REST client is never called; it only needs a base URL to be built.
            single(named("authorizedRetrofit")) { Retrofit.Builder().baseUrl("http://127.0.0.1/").build() }
            // Each Koin start gets a fresh in-memory database. Main-thread queries are allowed
            // because io runs on the main thread.
            single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).allowMainThreadQueries().build() }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Runs up to 1000 rounds, each advancing the looper by 50 ms and then sleeping 20 ms of real
     * time, and returns as soon as done() is true. If done() never becomes true, it returns
     * without failing, and the assertions after it report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Builds a CREATED task whose code is "QT-" plus the id, so "t1" becomes "QT-t1", the code
     * shown as "No. QT-t1" on the list card.
     */
    private fun task(id: String, dateInsert: Long) = CreateOrUpdateQuickTaskSyncEntity(
        id = id, code = "QT-$id", dateInsert = dateInsert, statusId = "CREATED", comment = "Pump leaks", executionDate = null,
        locationId = null, viewed = false, reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null,
        baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null
    )

    @Test
    fun listShowsStoredTasksAndOpensOne() {
        val koin = koin()
        runBlocking {
            // The false flag selects the offline path used throughout this test.
            koin.get<QuickTasksSyncApi>().createQuickTask(false, task("t1", 1L))
            koin.get<QuickTasksSyncApi>().createQuickTask(false, task("t2", 2L))
        }
        val store = koin.get<QuickTasksStore>()
        val labels = mutableListOf<QuickTasksStore.Label>()
        // The label observer is registered before any intent, so the QuickTaskDetail label cannot
        // be missed.
        store.labels(observer(onNext = { labels += it }))
        // OnLoadNext requests the first page, which should hold both stored tasks.
        store.accept(QuickTasksStore.Intent.OnLoadNext)
        settle { store.state.quickTasks.size == 2 }

        // The cast fails if the list holds a view other than QuickTaskItemView.
        val ids = store.state.quickTasks.map { (it as QuickTaskView.QuickTaskItemView).id }
        // The ids are compared as a set, so the list's order is not checked.
        assertEquals(setOf("t1", "t2"), ids.toSet())
        store.accept(QuickTasksStore.Intent.OnTaskClicked("t2"))
        settle { labels.any { it is QuickTasksStore.Label.QuickTaskDetail } }
        val detail = labels.filterIsInstance<QuickTasksStore.Label.QuickTaskDetail>().single()
        // The label's directions must carry the to_quickTaskDetail action.
        assertEquals(ru.ixvelin.union.R.id.to_quickTaskDetail, detail.directions.actionId)
    }

    /** The program's own start: the menu's destination lists the stored task, and opens the create form and the task's card. */
    @Test
    @Config(application = App::class)
    fun theDestinationShowsTheStoredTasks() {
        // Under App, the global Koin context already exists here. The object and task are stored
        // before the activity is built and the list first loads.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking {
            // The task's accountingObjectId points at object "a1", so its card can show "Laptop".
            GlobalContext.get().get<UnionDatabase>().accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", balanceUnitId = "bu-1")))
            GlobalContext.get().get<QuickTasksSyncApi>().createQuickTask(false, task("t1", 1L).copy(accountingObjectId = "a1"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // The splash goes on to the login steps first (no login is saved); the list opens after it.
        settle { navHost.navController.currentDestination?.id != navHost.navController.graph.startDestinationId }
        navHost.navController.navigate(R.id.quickTasksFragment)
        // Robolectric lays Compose out only when the window draws, as the device's frames would.
        val window = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // The card is the stored task with its object, read from the store's first page offline through the sync API.
        settle { window.draw(frame); "No. QT-t1" in texts(window) }
        assertTrue(navHost.childFragmentManager.fragments.last() is QuickTasksFragment)
        // "Total: 1" counts the single stored task, and "Laptop" is its object's name.
        assertTrue(texts(window).containsAll(listOf("Repair requests", "Total: 1", "No. QT-t1", "Laptop")))

        // The list's create button opens the new request's form, and the card opens the task's card.
        val list = navHost.childFragmentManager.fragments.last() as QuickTasksFragment
        list.accept(QuickTasksStore.Intent.OnCreateTaskClicked)
        // The object is still to be chosen: its field is marked required.
        settle { window.draw(frame); navHost.childFragmentManager.fragments.last() is QuickTasksCreateFragment && "Accounting object *" in texts(window) }
        assertTrue("Accounting object *" in texts(window))
        // popBackStack returns from the form to the list without going through back-press
        // handling.
        navHost.navController.popBackStack()
        settle { navHost.childFragmentManager.fragments.last() is QuickTasksFragment }
        (navHost.childFragmentManager.fragments.last() as QuickTasksFragment).accept(QuickTasksStore.Intent.OnTaskClicked("t1"))
        // The detail card shows the code without the "No." prefix, next to the task's comment.
        settle { window.draw(frame); navHost.childFragmentManager.fragments.last() is QuickTaskDetailFragment && texts(window).containsAll(listOf("QT-t1", "Pump leaks")) }
        assertTrue(texts(window).containsAll(listOf("QT-t1", "Pump leaks")))
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
