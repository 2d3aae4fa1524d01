/*
 * Checks routine tasks: the list, a task carried out step by step, navigation to the screens, and
 * the detail arguments' parcel. Most tests build Koin from the app's modules plus a module that
 * supplies a reflective proxy of the sync API, an in-memory database, an empty preferences store
 * and a main-thread io dispatcher. The proxy records every call in calls, so tests can assert what
 * the stores sent. settle advances Robolectric's main looper until a condition holds. Tests run
 * with the App application sign in through AuthTestSupport and use the sync API from its Koin,
 * with no proxy.
 */
package ru.ixvelin.union.routineTasks

import android.app.Application
import android.os.Looper
import android.os.Parcel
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
import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.App
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailFragment
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailFragmentArgs
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore
import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksFragment
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStore
import ru.ixvelin.union.routineTasks.presentation.toDomain
import ru.ixvelin.union.routineTasks.presentation.toRoutineTaskItemView

/**
 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds in one day.
 */
private const val DAY = 86_400_000L

/**
 * Builds a task whose positional fields are all fixed. Only the id, start date and status differ,
 * and the code and name are formed from the id, so "t1" gives "RT-t1" and "Boiler t1".
 */
private fun task(id: String, dateFrom: Long, statusId: String?) = RoutineTaskSyncEntity(
    id, 1L, "u", null, null, "em1", null, "check the boiler", null, null, null, null, null, true,
    code = "RT-$id", name = "Boiler $id", statusId = statusId, dateFrom = dateFrom,
    repeatFrequencyLimitDate = null, planningStatusId = null, priorityId = null, totalLaboriousness = null,
    baseNomenclatureApplicationId = null, baseNomenclatureApplicationCode = null, baseNomenclatureApplicationCreationDate = 5L,
)

/**
 * The routine task list and a task carried out, their stores built by their Koin
 * modules over a supplied sync API in offline mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutineTasksTest {

    // Each entry is the method name followed by the call's arguments, so a getAll call is recorded
    // as ["getAll", false, 0L, 10L].
    private val calls = mutableListOf<List<Any?>>()
    // When set, the proxy's getAll throws, to test a failed first load.
    private var failGetAll = false
    private val older = task("t1", 1_700_000_000_000L, null)
    // Starts two days after older, so the two tasks land on different days. This one is already
    // IN_PROGRESS, while older has no status.
    private val newer = task("t2", 1_700_000_000_000L + 2 * DAY, "IN_PROGRESS")
    private val defect = EnumSyncEntity("DEFECT", "Defect", EnumType.ROUTINE_TASK_CHECKLIST_STATUS)

    // Answers by method name. args.orEmpty() covers calls with no arguments. dropLast(1) removes
    // the trailing continuation that a suspend call passes through a Java proxy. Any method not
    // listed throws, so an unexpected call fails the test.
    private val syncApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoutineTaskSyncApi::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty().dropLast(1)
        when (method.name) {
            "getAll" -> if (failGetAll) error("no connection") else listOf(older, newer)
            // The task's one checklist point is page 0.
            "getFullCheckList" -> RoutineTaskChecklistPointEntity("p1", routineTaskId = "t1", name = "Pressure").takeIf { args[2] == 0L }
            "getChecklistStatuses" -> listOf(defect)
            "getImages", "getEmployees" -> emptyList<Any>()
            "startRoutineTask", "updateChecklist", "completeRoutineTask", "identifierScanRequired" -> Unit
            else -> error("unexpected ${method.name}")
        }
    } as RoutineTaskSyncApi

    // The extra module comes after Modules.modules, so its definitions replace the app's for the
    // same types.
    private fun koin() = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(Modules.modules + module {
            // CoreDispatchers.io is the main dispatcher, so work sent to it runs on the
            // Robolectric main looper that settle drives.
            single<CoreDispatchers> { object : CoreDispatchers { override val io = Dispatchers.Main.immediate } }
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            // Reads always see empty preferences, and updateData applies the transform to empty
            // preferences without keeping the result.
            single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                object : DataStore<Preferences> {
                    override val data = flowOf(emptyPreferences())
                    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) = transform(emptyPreferences())
                }
            }
            single { syncApi }
            // Each Koin start gets a new in-memory database, so no stored rows carry over between
            // tests.
            single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build() }
            // Both DAOs come from the same database single.
            single { SyncEventRepository(get<UnionDatabase>().syncEventDao(), get<UnionDatabase>().syncInfoDao()) }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The repository reads on Dispatchers.IO; the main looper runs until the result is back. */
    private fun settle(done: () -> Boolean) {
        // Waits up to 100 rounds of a 50 ms looper advance plus a 20 ms sleep. If the condition
        // never holds, it returns quietly, and the caller's assertions fail.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listGroupsByDayNewestFirstAndOpensATask() {
        val koin = koin()
        val store = koin.get<RoutineTasksStore>()
        val labels = mutableListOf<RoutineTasksStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        settle { store.state.tasks.isNotEmpty() }

        // single() also proves the first load makes exactly one sync call.
        assertEquals(listOf("getAll", false, 0L, 10L), calls.single())
        val tasks = store.state.tasks
        // Each task gets its own date header because the tasks fall on different days. The newer
        // task t2 comes first.
        assertEquals(listOf("date", "t2", "date", "t1"), tasks.map { (it as? RoutineTaskView.RoutineTaskItemView)?.id ?: "date" })
        // Index 1 is t2, right below its date header.
        val item = tasks[1] as RoutineTaskView.RoutineTaskItemView

        store.accept(RoutineTasksStore.Intent.OnTaskClicked(item))
        settle { labels.isNotEmpty() }
        val detail = (labels.single() as RoutineTasksStore.Label.ShowDetail).routineTaskDomain
        // The domain carried by ShowDetail keeps the clicked task's id, code, status and start
        // date.
        assertEquals(listOf("t2", "RT-t2", "IN_PROGRESS", newer.dateFrom), listOf(detail.id, detail.code, detail.statusId, detail.dateFrom))
    }

    @Test
    fun aFailedFirstLoadEndsTheLoading() {
        failGetAll = true
        val koin = koin()
        val store = koin.get<RoutineTasksStore>()
        // The test waits for the failed call to be recorded as well as for loading to end, so it
        // does not pass on the state from before the first load.
        settle { calls.isNotEmpty() && !store.state.isLoading }

        assertEquals(false, store.state.isLoading)
    }

    /** A task: started, its checklist point gets a defect status that is stored, and it finishes with the defect. */
    @Test
    fun checklistStatusIsStoredAndTheDefectFinishesTheTask() {
        val koin = koin()
        // Switches the app to offline mode for the detail store built next.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val task = older.toRoutineTaskItemView("").toDomain()
        // The store receives the task through the fragment's argument object, the same way the
        // screen gets it.
        val store = koin.get<RoutineTaskDetailStore> { parametersOf(RoutineTaskDetailFragmentArgs.Builder(RoutineTaskDetailArguments(task)).build()) }
        val labels = mutableListOf<RoutineTaskDetailStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        settle { store.state.task != null }

        // Starting moves the route to PHOTO_BEFORE, and from there the test goes straight to the
        // checklist.
        store.accept(RoutineTaskDetailStore.Intent.OnStartClicked)
        settle { store.state.taskElementRouts.lastOrNull() == RoutineTaskElement.PHOTO_BEFORE }
        store.accept(RoutineTaskDetailStore.Intent.OnNextRouteClicked(RoutineTaskElement.CHECKLIST))
        settle { store.state.checklistEntity != null && !store.state.isLoading }
        store.accept(RoutineTaskDetailStore.Intent.OnChecklistStatusChanged(defect))
        settle { store.state.checklistEntity?.status == defect }
        // The checklist has only page 0, so advancing from its single point leads to PHOTO_AFTER.
        store.accept(RoutineTaskDetailStore.Intent.OnNextRouteClicked(RoutineTaskElement.CHECKLIST))
        settle { store.state.taskElementRouts.lastOrNull() == RoutineTaskElement.PHOTO_AFTER }

        // Index 0 of each record is the method name, so index 2 is the call's second argument, the
        // checklist point.
        val stored = calls.filter { it[0] == "updateChecklist" }.map { it[2] as RoutineTaskChecklistPointEntity }
        // The first two stored versions of the point have no status and then DEFECT. The second
        // one is also marked completed.
        assertEquals(listOf(null, "DEFECT"), stored.take(2).map { it.status?.id })
        assertEquals(true, stored[1].completed)
        // The entity sent by startRoutineTask already has IN_PROGRESS as its status.
        assertEquals("IN_PROGRESS", (calls.first { it[0] == "startRoutineTask" }[2] as RoutineTaskSyncEntity).statusId)

        // A critical defect asks first; No opens the repair request's form and closes the dialog, so
        // that it is gone on the way back; asked again, confirming completes the task and goes back.
        store.accept(RoutineTaskDetailStore.Intent.OnFinishTaskClicked)
        // Finishing with a defect shows a SHOW_INFO dialog before anything is completed.
        settle { store.state.dialog == AlertType.SHOW_INFO }
        store.accept(RoutineTaskDetailStore.Intent.OnCreateQuickTask)
        settle { labels.any { it is RoutineTaskDetailStore.Label.CreateQuickTask } }
        // The dialog must be closed by this point. Otherwise it would still show when the user
        // comes back from the form.
        assertEquals(AlertType.NONE, store.state.dialog)
        store.accept(RoutineTaskDetailStore.Intent.OnFinishTaskClicked)
        settle { store.state.dialog == AlertType.SHOW_INFO }
        store.accept(RoutineTaskDetailStore.Intent.OnFinishTaskHasDefectClicked)
        settle { labels.any { it is RoutineTaskDetailStore.Label.GoBack } }
        // single() also proves the task is completed only once, and only after the second
        // confirmation.
        assertEquals("COMPLETED", (calls.single { it[0] == "completeRoutineTask" }[2] as RoutineTaskSyncEntity).statusId)
    }

    /** Online: the app starts the server's task, stores each checklist point's status there and finishes it. */
    @Test
    @Config(application = App::class)
    fun onlineTaskIsStartedCheckedAndFinishedOnTheServer() = AuthTestSupport.signedIn {
        // This is the sync API from the signed-in app's Koin, not the proxy, so calls go to the
        // server and are not recorded.
        val api = AuthTestSupport.koin.get<RoutineTaskSyncApi>()
        val task = runBlocking { api.getRoutineTaskById(true, "rt-1") }.toRoutineTaskItemView("").toDomain()
        val store = AuthTestSupport.koin.get<RoutineTaskDetailStore> { parametersOf(RoutineTaskDetailFragmentArgs.Builder(RoutineTaskDetailArguments(task)).build()) }
        val labels = store.collectLabels()
        // The statuses are awaited as well, because each point below is given the status whose id
        // is OK from this list.
        awaitUntil { store.state.task != null && store.state.checklistStatusList.isNotEmpty() }
        // The Employees row names the task's employee record (rte-1).
        awaitUntil { store.state.task?.params.orEmpty().any { it.type == ManualType.EMPLOYEES && it.value == "Ivanov Ivan" } }

        store.accept(RoutineTaskDetailStore.Intent.OnStartClicked)
        awaitUntil { store.state.taskElementRouts.lastOrNull() == RoutineTaskElement.PHOTO_BEFORE }
        store.accept(RoutineTaskDetailStore.Intent.OnNextRouteClicked(RoutineTaskElement.CHECKLIST))
        // Each point must load, get OK and be stored before the next one. The loop waits for the
        // point's id and for loading to end before changing anything.
        for (point in listOf("rtp-1", "rtp-2")) {
            awaitUntil { store.state.checklistEntity?.id == point && !store.state.isLoading }
            // The checklist screen names the point by its malfunction (catalogs/malfunctions).
            assertTrue(store.state.checklistEntity?.malfunctionSyncEntity?.catalogItemName.orEmpty().isNotEmpty())
            store.accept(RoutineTaskDetailStore.Intent.OnChecklistStatusChanged(store.state.checklistStatusList.single { it.id == "OK" }))
            awaitUntil { store.state.checklistEntity?.status?.id == "OK" }
            store.accept(RoutineTaskDetailStore.Intent.OnNextRouteClicked(RoutineTaskElement.CHECKLIST))
        }
        awaitUntil { store.state.taskElementRouts.lastOrNull() == RoutineTaskElement.PHOTO_AFTER }
        store.accept(RoutineTaskDetailStore.Intent.OnFinishTaskClicked)
        awaitUntil { labels.any { it is RoutineTaskDetailStore.Label.GoBack } }

        // Reading the task and pages 0 and 1 back from the server confirms the status and both
        // checklist points were stored there.
        assertEquals("COMPLETED", runBlocking { api.getRoutineTaskById(true, "rt-1") }.statusId)
        assertEquals(listOf("OK", "OK"), (0L..1L).map { runBlocking { api.getFullCheckList(true, "rt-1", it) }?.status?.id })
    }

    /** A critical defect's No on the work order's card (its label) opens a new repair request's form. */
    @Test
    @Config(application = App::class)
    fun theDefectsRepairRequestOpensItsForm() = AuthTestSupport.signedIn {
        val task = runBlocking { AuthTestSupport.koin.get<RoutineTaskSyncApi>().getRoutineTaskById(true, "rt-1") }.toRoutineTaskItemView("").toDomain()
        // setup() takes the activity through its lifecycle, so its nav host fragment exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // Each check first advances the main looper by 16 ms, because navigation and fragment
        // transactions run on it.
        fun until(condition: () -> Boolean) = awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); condition() }
        // The test navigates only after the start destination has been left, so its own navigation
        // is not followed by the app's.
        until { navHost.navController.currentDestination?.id != navHost.navController.graph.startDestinationId }
        navHost.navController.navigate(R.id.routineTaskDetail, RoutineTaskDetailFragmentArgs.Builder(RoutineTaskDetailArguments(task)).build().toBundle())
        until { navHost.childFragmentManager.fragments.lastOrNull() is RoutineTaskDetailFragment }
        (navHost.childFragmentManager.fragments.last() as RoutineTaskDetailFragment).accept(RoutineTaskDetailStore.Intent.OnCreateQuickTask)
        until { navHost.navController.currentDestination?.id == R.id.quickTasksCreateFragment }
    }

    /** The program's own start: the main graph's destination shows the list under its title. */
    @Test
    @Config(application = App::class)
    fun theDestinationOpensTheList() {
        // App starts Koin when the activity is built, so the modules below are loaded into that
        // running Koin.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loaded after Koin starts and before navigation, so the list screen created next gets
        // this test's recording proxy and an in-memory database.
        loadKoinModules(module {
            single { syncApi }
            single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build() }
            single { SyncEventRepository(get<UnionDatabase>().syncEventDao(), get<UnionDatabase>().syncInfoDao()) }
        })
        (activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment)
            .navController.navigate(R.id.routineTasks)
        // Its rows are the store's, checked above; here the screen opens and asks the sync API for its first page.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // Waits for both the title text in the Compose semantics and the first sync call.
        settle { "Work orders" in texts(activity.window.decorView) && calls.isNotEmpty() }
        assertTrue(navHost.childFragmentManager.fragments.last() is RoutineTasksFragment)
        // The first recorded call must be the list's getAll.
        assertEquals("getAll", calls.first().first())
    }

    // Walks the view tree. A Compose root switches to its semantics tree, and any other view that
    // is not a ViewGroup adds no text.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Uses the unmerged tree, so each node's own Text values are gathered along with all of its
    // descendants' texts.
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The detail screen receives the task through a parcel; a missing status reads as CREATED. */
    @Test
    fun detailArgumentsSurviveTheParcel() {
        val domain = older.toRoutineTaskItemView("").toDomain()
        // A fresh Parcel from the pool is used.
        val parcel = Parcel.obtain()
        RoutineTaskDetailArguments(domain).writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0)
        val read = RoutineTaskDetailArguments.CREATOR.createFromParcel(parcel).routineTaskDomain
        // Everything except params must match exactly. params are compared below by value and type
        // only.
        assertEquals(domain.copy(params = emptyList()), read.copy(params = emptyList()))
        assertEquals(domain.params.map { it.value to it.type }, read.params.map { it.value to it.type })
        // older was built with a null statusId, so CREATED is what reading the parcel gives for a
        // missing status.
        assertEquals("CREATED", read.statusId)
    }
}
