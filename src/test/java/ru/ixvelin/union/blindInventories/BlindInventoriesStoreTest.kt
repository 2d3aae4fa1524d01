/*
 * Tests the blind-inventory list store in two setups. The first uses a minimal Koin with the
 * feature module and a fake sync API that records page requests. It loads one inventory, checks
 * its mapped fields, composes its card and checks the navigation label that a click emits. The
 * second runs under App against a server replacement whose data gains one blind inventory, signs
 * in and checks the names on the card.
 */
package ru.ixvelin.union.blindInventories

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.example.union_sync_api.data.BlindInventorySyncApi
import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import com.example.union_sync_api.entity.BlindInventorySyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.App
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore
import ru.ixvelin.union.blindInventories.presentation.view.BlindInventoryItem
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamValue
import server.UnionServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlindInventoriesStoreTest {

    /**
     * Holds one entry per getAll call: the offset requested and the online flag. This lets the
     * test check that exactly one first page was requested in offline mode.
     */
    private val requests = mutableListOf<Pair<Long?, Boolean>>()

    private val server = object : BlindInventorySyncApi {
        override suspend fun getAll(offset: Long?, limit: Long?, isOnlineMode: Boolean): List<BlindInventorySyncEntity> {
            requests += offset to isOnlineMode
            return listOf(inventory("bi1"))
        }

        // Only getAll is expected here. Any other call throws and fails the test.
        override suspend fun save(isOnlineMode: Boolean, records: List<BlindInventoryRecordSyncEntity>) = error("unused")
        override suspend fun getAccountingObjectRecords(
            offset: Long?, limit: Long?, isOnlineMode: Boolean, inventoryId: String, accountingObjectId: String?
        ): List<BlindInventoryRecordSyncEntity> = error("unused")
        override suspend fun deleteRecord(isOnlineMode: Boolean, recordId: String) = error("unused")
        override suspend fun getRecordFullCount(isOnlineMode: Boolean, inventoryId: String): Long = error("unused")
    }

    @After
    fun close() {
        stopKoin()
    }

    @Test
    fun listLoadsAndOpensAnInventory() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            modules(BlindInventoriesModule.module, module {
                single { ErrorInteractor(app) }
                single<BlindInventorySyncApi> { server }
                // The mode is read through Moshi from a preference file in the app's files
                // directory that the test never writes to. The request recorded below shows it as
                // offline.
                factory {
                    IsOnlineModeUseCase(
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), object : CoreDispatchers {},
                        PreferenceDataStoreFactory.create { File(app.filesDir, "test.preferences_pb") },
                        stringPreferencesKey("appSettings")
                    )
                }
            })
        }.koin
        val store = koin.get<BlindInventoriesStore>()
        val labels = mutableListOf<BlindInventoriesStore.Label>()
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        // Pumps the main looper in 16 ms steps, sleeping 10 ms each time, until the list fills or
        // 200 rounds pass. The loop does not fail by itself, so the check below reports the
        // labels, such as an error, if nothing loaded.
        repeat(200) {
            if (store.state.inventories.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        }
        assertEquals(listOf(0L to false), requests)
        val loaded = store.state.inventories.singleOrNull() ?: error(labels.toString())
        assertEquals(InventoryStatus.IN_PROGRESS, loaded.inventoryStatus)
        // The inventory's structural chain runs from s1 to s2, and its structural line names s2,
        // the unit given in structuralUnitId.
        assertEquals("s2", loaded.documentInfo.single { it.type == ManualType.STRUCTURAL }.id)

        // The card of the loaded inventory composes with the app's strings.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { BlindInventoryItem(loaded, {}) }
        // Lets the composition run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        store.accept(BlindInventoriesStore.Intent.OnInventoryClicked(loaded))
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        // single also asserts that the click produced exactly one label.
        val toDetail = labels.single() as BlindInventoriesStore.Label.ToDetail
        assertEquals(R.id.to_blindInventoryAccountingObject, toDetail.directions.actionId)
    }

    /**
     * Under App, the application starts the full Koin, which AuthTestSupport reaches through
     * GlobalContext.
     */
    @Test
    @Config(application = App::class)
    fun onlineTheCardNamesTheServersMolOrganisationAndWarehouse() {
        // Copies the stub data and adds one in-progress blind inventory. Its MOL, balance unit and
        // plant ids must resolve to the names asserted below.
        val data = JSONObject(File("stubs/server/data.json").readText()).put("documents/blind-inventories", JSONArray().put(
            JSONObject().put("id", "bi-1").put("deleted", false).put("inventoryStateId", "IN_PROGRESS").put("molId", "emp-1")
                .put("balanceUnitId", "bu-1").put("plantId", "plant-1")))
        // The edited data goes to a temporary file, so the shared stub file is left unchanged.
        val server = UnionServer(File.createTempFile("blind", ".json").apply { writeText(data.toString()) })
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val store = AuthTestSupport.koin.get<BlindInventoriesStore>()
            // No round count is used here, because awaitUntil fails on its own after sixty
            // seconds.
            awaitUntil { store.state.inventories.isNotEmpty() }
            val info = store.state.inventories.single().documentInfo
            // emp-1 must read as the employee's full name, bu-1 as Head office, and plant-1 as its
            // code and name, P01 Main plant.
            assertEquals(listOf("Ivanov Ivan", "Head office", "P01 Main plant"),
                listOf(ManualType.MOL, ManualType.BALANCE_UNIT, ManualType.PLANT).map { info.getParamValue(it) })
        } finally {
            // Runs even when an assertion fails. Koin is stopped by close.
            server.stop()
        }
    }

    /**
     * Builds a single inventory with only the fields the first test reads: IN_PROGRESS state and
     * structural unit s2 with its chain. All other fields are null.
     */
    private fun inventory(id: String) = BlindInventorySyncEntity(
        id = id, insertDate = null, updateDate = null, catalogItemName = "Blind", code = "B-1",
        userInserted = null, userUpdated = null, inventoryStateId = "IN_PROGRESS", molId = null,
        structuralUnitId = "s2", balanceUnitId = null, creationDate = null, plannedInventoryStartDate = null,
        plannedInventoryEndDate = null, inventoryStartDate = null, inventoryEndDate = null,
        addRegistersOnDate = null, inventoryBaseId = null, inventoryBaseDocumentNumber = null,
        inventoryBaseDocumentDate = null, comment = null, uniqueIdentifier = null, plantId = null,
        locationId = null, balanceUnitSyncEntity = null,
        structuralSyncEntity = listOf(StructuralSyncEntity("s1", "Top", cancel = false), StructuralSyncEntity("s2", "Unit", cancel = false)),
        plantSyncEntity = null, storeSyncEntity = null, molSyncEntity = null
    )
}
