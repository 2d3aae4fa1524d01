/*
 * Tests the inventories list store, the choose-action sheet store and inventory mapping, using a
 * fake repository in place of stored data. The fake returns two inventories on the first page and
 * none past it, and reports i2 as recently opened. It records into opened and viewedUpdates what
 * the store saves, and every other method throws. Tests that need stores call koin() to start a
 * container with just the needed modules, and close stops it after each test. idleUntil advances
 * the main looper in small steps until a condition holds, since store work finishes
 * asynchronously.
 */
package ru.ixvelin.union.inventories

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.CoreDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventories.domain.InventoriesInteractor
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.inventories.presentation.view.InventoriesScreen
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryChoose.InventoryChooseModule
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseArguments
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.data.mapper.map
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.search.SearchModule
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InventoriesStoreTest {

    private val opened = mutableListOf<String>()
    private val viewedUpdates = mutableListOf<InventoryUpdateSyncEntity>()
    /**
     * Both dates of every fake inventory are set to now, so the list puts them under the current
     * day's date row.
     */
    private val today = Calendar.getInstance().timeInMillis

    private val repository = object : InventoryRepository {
        // Offset 0 gives i1 and i2 and any later offset gives nothing, so loading stops after the
        // first page.
        override suspend fun getInventoriesFlow(
            textQuery: String?, params: List<ParamDomain>, offset: Long, limit: Long?, isView: Boolean?
        ) = flowOf(if (offset == 0L) listOf(inventory("i1", viewed = false), inventory("i2", viewed = true)) else emptyList())

        override suspend fun getRecentlyOpenedInventories() = listOf(inventory("i2", viewed = true))
        override suspend fun saveInventoryToRecentlyOpened(inventoryId: String) { opened += inventoryId }
        override suspend fun setViewParam(inventoryUpdateSyncEntity: InventoryUpdateSyncEntity) { viewedUpdates += inventoryUpdateSyncEntity }

        // These members throw if called, so a test that reaches one fails at once.
        override suspend fun getInventories(textQuery: String?, params: List<ParamDomain>, offset: Long, limit: Long?, isView: Boolean?) = error("unused")
        override suspend fun getInventoriesCount(textQuery: String?, params: List<ParamDomain>, structuralIds: List<String>, selectedLocationIds: List<String>, viewed: Boolean?) = error("unused")
        override suspend fun getInventoryById(id: String) = error("unused")
        override suspend fun getInventoryRulesSettings(): InventoryRulesSettingsEntity? = error("unused")
        override suspend fun createInventory(
            inventoryCreateSyncEntity: InventoryUpdateSyncEntity, inventoryLocations: List<InventoryLocationSyncEntity>,
            records: List<AccountingObjectDomain>, nomenclatures: List<InventoryNomenclatureView.InventoryNomenclatureItem>, personId: String
        ) = error("unused")
        override suspend fun updateAccountingObjects(inventoryDomain: InventoryCreateDomain, records: List<AccountingObjectDomain>) = error("unused")
        override suspend fun getAccountingObjectsByInventoryId(inventoryId: String) = error("unused")
        override suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long) = error("unused")
    }

    @After
    fun close() {
        stopKoin()
    }

    /**
     * Only the inventories, choose and search modules are loaded. Added next to them are an
     * ErrorInteractor on the application, a CoreDispatchers relying on the interface's own
     * defaults, and the fake repository.
     */
    private fun koin() = startKoin {
        modules(InventoriesModule.module, InventoryChooseModule.module, SearchModule.module, module {
            single { ErrorInteractor(RuntimeEnvironment.getApplication()) }
            single<CoreDispatchers> { object : CoreDispatchers {} }
            single<InventoryRepository> { repository }
        })
    }.koin

    /**
     * Tries up to 200 times, and each round that still fails idles one 16 ms frame and sleeps 10
     * ms. When the condition never holds it returns quietly, and the assert that follows reports
     * the failure.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    @Test
    fun listShowsRecentlyOpenedThenTodaysInventoriesAndOpensOne() {
        val store = koin().get<InventoriesStore>()
        val labels = mutableListOf<InventoriesStore.Label>()
        // An Unconfined collector is started at once, so labels emitted later are added as they
        // come.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        // Five rows are awaited: the recent section's two rows and the day's three.
        idleUntil { store.state.inventories.size >= 5 }
        val rows = store.state.inventories
        // Items map to their id, and date rows map to their text only when it equals the recent
        // section's header, otherwise null. That gives the header, i2, today's date row, i1 and
        // i2.
        assertEquals(listOf("Недавние", "i2", null, "i1", "i2"), rows.map {
            (it as? InventoryView.InventoryItemView)?.id ?: (it as InventoryView.InventoryDateView).dateUi.takeIf { d -> d == "Недавние" }
        })
        // The flag is cleared once the recent section has been loaded.
        assertEquals(false, store.state.areRecentlyOpenedNeedToBeLoaded)

        // The screen composes the loaded list with the app's strings.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The screen is composed with no-op callbacks and one frame is idled, so composition
            // runs with the app's strings.
            InventoriesScreen(store.state, AppInsets(), {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // The synced entity's document params come in a fixed order, its flags as checkboxes.
        val mapped = inventory("i3", viewed = false)
        // The entity has one write-off flag true and one false, and the mapped checkboxes come out
        // checked true, then false.
        assertEquals(9, mapped.documentInfo.size)
        assertEquals(listOf(true, false), mapped.writeOffFilters.map { it.isChecked })

        val unviewed = rows.filterIsInstance<InventoryView.InventoryItemView>().first { it.id == "i1" }
        // Opening the unviewed i1 adds it to recently opened and saves it as viewed. It also marks
        // its row viewed and emits the label that navigates to its objects.
        store.accept(InventoriesStore.Intent.OnInventoryClicked(unviewed))
        idleUntil { labels.isNotEmpty() }

        assertEquals(listOf("i1"), opened)
        assertEquals(listOf(true), viewedUpdates.map { it.viewed })
        assertEquals(true, store.state.inventories.filterIsInstance<InventoryView.InventoryItemView>().first { it.id == "i1" }.viewed)
        val show = labels.single() as InventoriesStore.Label.ShowInventoryAccountingObject
        assertEquals(R.id.to_inventoryAccountingObject, show.directions.actionId)
    }

    @Test
    fun chooseSheetOffersStatusChangeOnlyForAListedObjectAndClosesWithTheChoice() {
        val koin = koin()
        // A FOUND object is one the inventory lists.
        val found = AccountingObjectDomain(id = "ao", title = "Chair", inventoryNumber = "42", comment = null, marked = false, requiresRepair = false,
            inventoryStatus = InventoryAccountingObjectStatus.FOUND)
        val store = koin.get<InventoryChooseStore> { parametersOf(InventoryChooseArguments(found, null)) }
        assertEquals(
            listOf(InventoryChooseActionType.OPEN_CARD, InventoryChooseActionType.CHANGE_STATUS,
                InventoryChooseActionType.ADD_COMMENT_INVENTORY, InventoryChooseActionType.ADD_COMMENT_CARD),
            store.state.types
        )
        // The same object with NEW status gets a sheet without CHANGE_STATUS.
        val newOne = koin.get<InventoryChooseStore> {
            parametersOf(InventoryChooseArguments(found.copy(inventoryStatus = InventoryAccountingObjectStatus.NEW), null))
        }
        assertEquals(false, InventoryChooseActionType.CHANGE_STATUS in newOne.state.types)

        val labels = mutableListOf<InventoryChooseStore.Label>()
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }
        // Choosing CHANGE_STATUS emits GoBack with a result holding the chosen type and the
        // object.
        store.accept(InventoryChooseStore.Intent.OnActionClicked(InventoryChooseActionType.CHANGE_STATUS))
        idleUntil { labels.isNotEmpty() }
        val result = (labels.single() as InventoryChooseStore.Label.GoBack).result!!
        assertEquals(InventoryChooseActionType.CHANGE_STATUS to "ao", result.type to result.accountingObject?.id)
    }

    @Test
    fun aSavedInventoryKeepsItsWrittenOffChoice() {
        val inventory = inventory("i4", viewed = true)
        // Only the BOOLEAN_WRITTEN_OFF box is checked, so the saved entity has isWrittenOff true
        // and isNotWrittenOff false.
        val chosen = inventory.copy(writtenOffFilters = inventory.writtenOffFilters.map {
            it.copy(isChecked = it.manualType == ManualType.BOOLEAN_WRITTEN_OFF)
        })
        val saved = chosen.toUpdateSyncEntity()
        assertEquals(true to false, saved.isWrittenOff to saved.isNotWrittenOff)
    }

    @Test
    fun aSecondEmissionOfTheRepositoryListsOnlyItsOwnInventories() {
        // Delegates everything to the fake repository except the inventory flow, which emits a
        // list with i1, then a list with i2.
        val twice = object : InventoryRepository by repository {
            override suspend fun getInventoriesFlow(textQuery: String?, params: List<ParamDomain>, offset: Long, limit: Long?, isView: Boolean?) =
                flowOf(listOf(inventory("i1", viewed = false)), listOf(inventory("i2", viewed = false)))
        }
        // The interactor is built directly, and toList gathers every emission it produces.
        val lists = runBlocking { InventoriesInteractor(twice, object : CoreDispatchers {}).getInventories(params = emptyList(), offset = 0).toList() }
        // The last emission holds i2 alone, so i1 from the first emission is not carried over.
        assertEquals(listOf("i2"), lists.last().filterIsInstance<InventoryView.InventoryItemView>().map { it.id })
    }

    /**
     * Builds a sync entity with fixed values and the given id and viewed flag, code N- followed by
     * the id, then maps it to the domain form with map.
     */
    private fun inventory(id: String, viewed: Boolean) = InventorySyncEntity(
        id = id, creationDate = today, structuralSyncEntities = null, balanceUnitSyncEntity = null, mol = null,
        bookkeepingInvoiceSyncEntity = null, inventoryStatus = "IN_PROGRESS", insertDate = today, updateDate = null,
        code = "N-$id", name = null, userInserted = null, userUpdated = null, inventoryBaseSyncEntity = null, checkers = null,
        isFixedAsset = true, isMarkedTMC = false, isRemains = false, comment = null, bookkeepingInvoiceId = null,
        inventoryStartDate = null, inventoryEndDate = null, inventoryTypeId = "ACCOUNTING_OBJECTS",
        inventoryBaseDocumentNumber = null, inventoryBaseDocumentDate = null, isNotWriteOff = true, isWrittenOff = false,
        isWriteOff = false, isNotWrittenOff = false, viewed = viewed, plannedStartDate = null, plannedEndDate = null,
        uniqueIdentifier = null, plantSyncEntity = null, storeSyncEntity = null
    ).map()
}
