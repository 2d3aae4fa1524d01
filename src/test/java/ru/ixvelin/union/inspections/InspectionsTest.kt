/*
 * Exercises the inspections list and detail stores against the test server after signing in. The
 * list tests cover counting, sorting and filtering. An inspection is taken from creation through
 * assignment, start, a scanned check, a repair request, completion and reversal. Indicator values
 * and the Back guard on unsaved changes are also checked. withServer wraps each test in start,
 * point, sign-in and stop, and savedInspectionWithLaptop and laptopCheckOfAStartedInspection build
 * shared starting states with the intents a user's taps send. Some steps compose a screen from a
 * state in a bare ComponentActivity and idle the main looper for one frame, and nodes walks the
 * semantics tree to read what a dialog shows.
 */
package ru.ixvelin.union.inspections

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.pritatro.core.base.AppInsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.openapitools.client.apis.InspectionRecordsControllerApi
import org.openapitools.client.apis.InspectionsControllerApi
import org.openapitools.client.models.InspectionDto
import org.openapitools.client.models.InspectionSaveRequest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionSortField
import ru.ixvelin.union.inspections.domain.InspectionStatus
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsArguments
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsFragment
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsFragmentArgs
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsScreen
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsStore
import ru.ixvelin.union.inspections.presentation.store.InspectionsStore
import ru.ixvelin.union.inspections.presentation.view.InspectionsScreen
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentArgs

/** The app (App starts its modules) online on the server replacement, signed in as ivanov. */
@RunWith(RobolectricTestRunner::class)
class InspectionsTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Pointing comes before sign-in so both go to this server. The server is stopped in finally,
     * even when the block throws.
     */
    private fun withServer(block: () -> Unit) {
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            block()
        } finally {
            server.stop()
        }
    }

    @Test
    fun theListCountsStatusesSortsFiltersAndOpensCreation() = withServer {
        // The inspections are created straight through the API, not through a store, so the list
        // store's first load already finds them.
        val api = AuthTestSupport.koin.get<InspectionsControllerApi>()
        runBlocking {
            // A's planned start is a day after B's. Only B is started, so the statuses split one
            // CREATED and one IN_PROGRESS.
            api.createInspection(request = InspectionSaveRequest(InspectionDto("", name = "A", plannedStartDate = "2026-01-02T08:00:00")))
            val started = api.createInspection(request = InspectionSaveRequest(InspectionDto("", name = "B", plannedStartDate = "2026-01-01T08:00:00"))).value
            api.startInspection(started.id)
        }
        val store = AuthTestSupport.koin.get<InspectionsStore>()
        val labels = store.collectLabels()
        // Both the list and the status counts are awaited, since the asserts below read both.
        awaitUntil { store.state.inspections.size == 2 && store.state.countByStatus.isNotEmpty() }
        assertEquals(mapOf("CREATED" to 1L, "IN_PROGRESS" to 1L), store.state.countByStatus)
        // Before any sort is chosen, B, whose planned start is earlier, comes first.
        assertEquals(listOf("B", "A"), store.state.inspections.map { it.name })
        // The server numbers a new inspection; its card shows the code before the planned start.
        assertEquals(listOf("INS-2", "INS-1"), store.state.inspections.map { it.code })

        // Sorting by PLANNED_START once keeps B, A and closes the sort menu. Sorting a second time
        // on the same field gives A, B, so the second press reverses the order.
        store.accept(InspectionsStore.Intent.OnSortClicked)
        store.accept(InspectionsStore.Intent.OnSortDirectionClicked(InspectionSortField.PLANNED_START))
        store.accept(InspectionsStore.Intent.OnSortApplied)
        awaitUntil { store.state.inspections.map { it.name } == listOf("B", "A") && !store.state.isSortMenuOpen }
        store.accept(InspectionsStore.Intent.OnSortClicked)
        store.accept(InspectionsStore.Intent.OnSortDirectionClicked(InspectionSortField.PLANNED_START))
        store.accept(InspectionsStore.Intent.OnSortApplied)
        awaitUntil { store.state.inspections.map { it.name } == listOf("A", "B") }

        // Filtering on IN_PROGRESS leaves only B in visibleInspections, and totalCount follows the
        // filter with 1.
        store.accept(InspectionsStore.Intent.OnFilterClicked)
        store.accept(InspectionsStore.Intent.OnFilterStatusClicked(InspectionStatus.IN_PROGRESS.name))
        store.accept(InspectionsStore.Intent.OnFiltersApplied)
        awaitUntil { store.state.visibleInspections.map { it.name } == listOf("B") }
        assertEquals(1L, store.state.totalCount)
        // The screen is composed from the filtered state with no-op callbacks, and one 16 ms frame
        // is idled so composition runs. The step passes if nothing throws.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            InspectionsScreen(store.state, AppInsets(0, 0), {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // OnCreateClicked emits ShowDetails with null arguments, the same arguments
        // savedInspectionWithLaptop uses for a new inspection.
        store.accept(InspectionsStore.Intent.OnCreateClicked)
        awaitUntil { labels.isNotEmpty() }
        val directions = (labels.single() as InspectionsStore.Label.ShowDetails).directions
        assertEquals(R.id.to_inspectionDetails, directions.actionId)
        // The arguments are read back under the key InspectionDetailsFragmentArgs, where the
        // generated directions put them.
        assertEquals(InspectionDetailsArguments(null), directions.arguments.getParcelable<InspectionDetailsArguments>("InspectionDetailsFragmentArgs"))
    }

    @Test
    fun anInspectionIsCreatedAssignedStartedCheckedByScanAndCompleted() = withServer {
        val store = savedInspectionWithLaptop("Обход цеха")
        // The id of the saved inspection is kept to match the repair request's base and to read
        // the server's records later.
        val id = store.state.inspection!!.id
        assertEquals(listOf("ao-1"), store.state.activeAccountingObjectRecords.map { it.accountingObjectId })
        assertEquals("Ivanov Ivan", store.state.selectedEmployee?.name)
        // Before the start a check shows an indicator with its unit and status, and takes no value for it
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectClicked("ao-1"))
        awaitUntil { store.state.objectCheck?.isLoading == false }
        // The indicator is made in the test and put into a copy of the state. The screen is
        // rendered from that copy while the store's own state is not changed.
        val indicator = InspectionIndicatorRecordDomain("ind-1", "Oil pressure", "bar", 42.0, null, "DEVIATION", "Deviation")
        val assigned = store.state.copy(objectCheck = store.state.objectCheck!!.copy(indicators = listOf(indicator)))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { InspectionDetailsScreen(assigned, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        // dialog() reads the latest dialog's nodes anew on each call, so polling sees nodes
        // composed after the first look.
        fun dialog() = nodes(ShadowDialog.getLatestDialog().window!!.decorView)
        awaitUntil { dialog().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Oil pressure") } }
        val dialog = dialog()
        // The field is found by its content description, the indicator's name.
        val field = dialog.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Oil pressure") }
        assertEquals(false, field.config.getOrNull(SemanticsProperties.IsEditable))
        assertTrue(dialog.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.containsAll(listOf("bar", "Deviation")))
        // The check is dismissed in the store before the start, leaving objectCheck free for the
        // scan below.
        store.accept(InspectionDetailsStore.Intent.OnObjectCheckDismissed)

        store.accept(InspectionDetailsStore.Intent.OnStartClicked)
        awaitUntil { store.state.inspection?.status == InspectionStatus.IN_PROGRESS }
        assertNotNull(store.state.inspection?.startDate)
        // A scanned barcode opens the object's check, verified
        store.accept(InspectionDetailsStore.Intent.OnScanData(ReadMode.BARCODE, listOf("4600000000017")))
        awaitUntil { store.state.objectCheck?.isLoading == false }
        assertTrue(store.state.objectCheck!!.verified)
        // Confirming closes the check and marks the form dirty. The record's status and comment
        // are read from the server after completion below.
        store.accept(InspectionDetailsStore.Intent.OnObjectCommentChanged("ok"))
        store.accept(InspectionDetailsStore.Intent.OnObjectCheckConfirmed)
        awaitUntil { store.state.objectCheck == null && store.state.isDirty }
        // A repair request raised from the check opens with the check's object and the inspection as its base
        val labels = store.collectLabels()
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectClicked("ao-1"))
        awaitUntil { store.state.objectCheck?.isLoading == false }
        store.accept(InspectionDetailsStore.Intent.OnCreateRepairClicked)
        awaitUntil { labels.isNotEmpty() }
        val repair = (labels.single() as InspectionDetailsStore.Label.CreateRepair).arguments
        // The three values are compared in one Triple, so a mismatch shows all of them.
        assertEquals(Triple("ao-1", "Laptop", id), Triple(repair.accountingObject?.id, repair.accountingObject?.title, repair.baseInspectionId))
        // Sent from its form, the request counts on the inspection
        val form = AuthTestSupport.koin.get<QuickTasksCreateStore> { parametersOf(QuickTasksCreateFragmentArgs.Builder(repair).build()) }
        val sent = form.collectLabels()
        // The form's creator loads asynchronously and is awaited before any field is set.
        awaitUntil { form.state.creator.employeeId == "emp-1" }
        form.accept(QuickTasksCreateStore.Intent.OnPlaceClicked)
        awaitUntil { form.state.placeRoots.isNotEmpty() }
        // A place is chosen only after place roots have loaded, and then the request is created.
        form.accept(QuickTasksCreateStore.Intent.OnPlaceSelected("bld-1"))
        form.accept(QuickTasksCreateStore.Intent.OnCreateClicked)
        awaitUntil { sent.any { it is QuickTasksCreateStore.Label.OpenQuickTask } }
        // The details screen is composed from the current state after the request was sent, one
        // frame idled.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            InspectionDetailsScreen(store.state, AppInsets(0, 0)) {}
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // Completing takes two intents, the click and the confirmation.
        store.accept(InspectionDetailsStore.Intent.OnCompleteClicked)
        store.accept(InspectionDetailsStore.Intent.OnCompleteConfirmed)
        awaitUntil { store.state.inspection?.status == InspectionStatus.COMPLETED }
        // The records are read straight from the records API, so the assert sees what the server
        // kept.
        val records = runBlocking { AuthTestSupport.koin.get<InspectionRecordsControllerApi>().getAccountingObjectRecords(id).list!! }
        assertEquals(listOf("VERIFIED" to "ok"), records.map { it.statusId to it.comment })
        // One verified record and one application are counted, the latter from the repair request
        // sent above.
        assertEquals(1L, store.state.inspection?.verifiedAccountingObjectRecordsCount)
        assertEquals(1L, store.state.inspection?.nomenclatureApplicationsCount)
        // Reversed, the inspection is in progress again, with no actual end
        store.accept(InspectionDetailsStore.Intent.OnReverseClicked)
        awaitUntil { store.state.inspection?.status == InspectionStatus.IN_PROGRESS }
        assertNull(store.state.inspection?.endDate)
    }

    /** A new inspection named [name] with Laptop, saved with an executor, as the detail form creates it. */
    private fun savedInspectionWithLaptop(name: String): InspectionDetailsStore {
        // Null arguments open a new, unsaved inspection.
        val store = AuthTestSupport.koin.get<InspectionDetailsStore> { parametersOf(InspectionDetailsArguments(null)) }
        store.accept(InspectionDetailsStore.Intent.OnNameChanged(name))
        store.accept(InspectionDetailsStore.Intent.OnAddAccountingObjectsClicked)
        // The object options load after the picker opens, and ao-1 is toggled only once they
        // exist.
        awaitUntil { store.state.accountingObjectOptions.isNotEmpty() }
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectOptionToggled("ao-1"))
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectPickerApplied)
        store.accept(InspectionDetailsStore.Intent.OnExecutorClicked)
        // The employees load after the executor field is clicked.
        awaitUntil { store.state.employees.isNotEmpty() }
        store.accept(InspectionDetailsStore.Intent.OnEmployeeSelected("emp-1"))
        store.accept(InspectionDetailsStore.Intent.OnSaveClicked)
        // A saved inspection with an executor comes back in ASSIGNED status.
        awaitUntil { store.state.inspection?.status == InspectionStatus.ASSIGNED }
        return store
    }

    /** A new inspection with Laptop, saved with an executor and started, and Laptop's check opened from its row. */
    private fun laptopCheckOfAStartedInspection(): InspectionDetailsStore {
        // This inspection is saved and started before ao-1's check is opened, so indicator values
        // can be entered.
        val store = savedInspectionWithLaptop("Boiler room walk")
        store.accept(InspectionDetailsStore.Intent.OnStartClicked)
        awaitUntil { store.state.inspection?.status == InspectionStatus.IN_PROGRESS }
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectClicked("ao-1"))
        awaitUntil { store.state.objectCheck?.isLoading == false }
        return store
    }

    /** The server gives a new inspection's object record the object's indicators; a stored value comes back with its delta and status, and the list counts it. */
    @Test
    fun aNewInspectionsObjectCheckHasTheObjectsIndicators() = withServer {
        val store = laptopCheckOfAStartedInspection()
        // Oil pressure is the second indicator, hence index 1 below.
        assertEquals(listOf("Operating hours", "Oil pressure"), store.state.objectCheck!!.indicators.map { it.name })
        store.accept(InspectionDetailsStore.Intent.OnIndicatorValueChanged(store.state.objectCheck!!.indicators[1].id, "45"))
        store.accept(InspectionDetailsStore.Intent.OnObjectCheckConfirmed)
        awaitUntil { store.state.objectCheck == null }
        store.accept(InspectionDetailsStore.Intent.OnAccountingObjectClicked("ao-1"))
        awaitUntil { store.state.objectCheck?.isLoading == false }
        val oil = store.state.objectCheck!!.indicators[1]
        // The server returns the stored 45 with a delta of 3.0 and the Deviation status name.
        assertEquals(listOf(45.0, 3.0, "Deviation"), listOf(oil.value, oil.delta, oil.statusName))
        val list = AuthTestSupport.koin.get<InspectionsStore>()
        awaitUntil { list.state.inspections.isNotEmpty() }
        // The list counts two indicator records for the inspection, one of them filled: only Oil
        // pressure got a value.
        assertEquals(2L to 1L, list.state.inspections.single().let { it.accountingObjectIndicatorRecordsCount to it.filledAccountingObjectIndicatorRecordsCount })
    }

    /** Values entered with Verified and the comment left as they were: the object's row counts them at once; the form has nothing new to save. */
    @Test
    fun enteredIndicatorValuesCountOnTheObjectsRow() = withServer {
        val store = laptopCheckOfAStartedInspection()
        // Both indicators get 12, so the row's filled count becomes 2 once the check is confirmed.
        store.state.objectCheck!!.indicators.forEach { store.accept(InspectionDetailsStore.Intent.OnIndicatorValueChanged(it.id, "12")) }
        store.accept(InspectionDetailsStore.Intent.OnObjectCheckConfirmed)
        awaitUntil { store.state.objectCheck == null }
        assertEquals(2L, store.state.activeAccountingObjectRecords.single().filledIndicatorsCount)
        assertFalse(store.state.isDirty)
    }

    /**
     * Walks the tree level by level. generateSequence starts from the root, each step takes all
     * children of the previous level, and an empty level ends the sequence. For example, a root
     * with children c1 and c2, each with one child, yields root, c1, c2, g1, g2.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** System Back on a changed new inspection asks first (the screen stays); leaving without saving closes it. */
    @Test
    fun backOnAChangedNewInspectionAsksBeforeLeaving() = withServer {
        // A full MainActivity is used here because Back goes through its onBackPressedDispatcher.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        val nav = navHost.navController
        // Each poll first idles one frame of the main looper, so navigation and composition posted
        // there run before the condition is checked.
        fun until(condition: () -> Boolean) = awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); condition() }
        until { nav.currentDestination?.id != nav.graph.startDestinationId }
        // The inspections list is pushed first so leaving the details returns to it.
        nav.navigate(R.id.inspections)
        nav.navigate(R.id.inspectionDetails, InspectionDetailsFragmentArgs.Builder(InspectionDetailsArguments(null)).build().toBundle())
        until { navHost.childFragmentManager.fragments.lastOrNull() is InspectionDetailsFragment }
        val details = navHost.childFragmentManager.fragments.last() as InspectionDetailsFragment
        details.accept(InspectionDetailsStore.Intent.OnNameChanged("Boiler room walk"))
        // 200 ms of looper time lets the name change be handled before Back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        // Still being on the details destination shows the Back press was intercepted instead of
        // popping the screen.
        assertEquals(R.id.inspectionDetails, nav.currentDestination?.id)
        // Leaving without saving pops the details and lands on the inspections list.
        details.accept(InspectionDetailsStore.Intent.OnExitWithoutSaveClicked)
        until { nav.currentDestination?.id == R.id.inspections }
    }
}
