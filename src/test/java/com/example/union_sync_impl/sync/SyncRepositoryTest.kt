/*
 * Runs the whole sync against a local UnionServer on the loopback address, seeded from a temporary
 * JSON file, with Robolectric and an in-memory Room database. Property initializers run top to
 * bottom: the server starts, the init block signs in for a bearer token, and only then are the
 * database, the Retrofit client and the repositories built. The first test syncs, reads the rows
 * back through the offline paths and the DAOs, writes four local changes, changes a row on the
 * server and syncs again. The other tests check the shipped fixture file against the repository's
 * table keys, and what a sync does when the server is gone.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.data.AccountingObjectSyncApiImpl
import com.example.union_sync_impl.data.InventoryLocationSyncApiImpl
import com.example.union_sync_impl.data.LabelTypeSyncApiImpl
import com.example.union_sync_impl.data.LocationSyncApiImpl
import com.example.union_sync_impl.data.StructuralSyncApiImpl
import androidx.room.Room
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.AllSyncImpl
import com.example.union_sync_impl.data.ManageSyncDataImpl
import com.example.union_sync_impl.data.RoutineTaskSyncApiImpl
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.logging.SyncEventsImpl
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb
import com.example.union_sync_impl.entity.AccountingObjectUpdate
import com.example.union_sync_impl.entity.InventoryLocationDb
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.custom_api.SyncControllerApi
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import server.UnionServer

/**
 * The whole sync against the server replacement on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncRepositoryTest {

    /**
     * The fixture's settings.syncTables pairs each entityModel and table with a server resource,
     * and the other top-level keys hold that resource's rows. The pairs must be distinct rather
     * than the models: routineTask appears twice, with two different tables, and the inventory
     * model feeds the inventoryLocation table.
     */
    private val server = UnionServer(File.createTempFile("union", ".json").apply {
        writeText(
            """{"settings": {"syncTables": [
                 {"entityModel": "plant", "table": "plant", "resource": "catalogs/plants"},
                 {"entityModel": "location", "table": "location", "resource": "catalogs/terminal-locations"},
                 {"entityModel": "structuralUnit", "table": "structuralUnit", "resource": "catalogs/structural-units"},
                 {"entityModel": "labelType", "table": "labelType", "resource": "settings/label-types"},
                 {"entityModel": "plantLocationLink", "table": "plantLocationLink", "resource": "documents/plant-location-links"},
                 {"entityModel": "accountingObjectCharacteristicValue", "table": "accountingObjectCharacteristicValue", "resource": "catalogs/accounting-object-characteristic-values"},
                 {"entityModel": "inventory", "table": "inventoryLocation", "resource": "documents/inventory-locations"},
                 {"entityModel": "nomenclature", "table": "nomenclature", "resource": "catalogs/nomenclatures"},
                 {"entityModel": "accountingObject", "table": "accountingObject", "resource": "catalogs/accounting-objects"},
                 {"entityModel": "employee", "table": "employee", "resource": "catalogs/employees"},
                 {"entityModel": "nomenclatureApplication", "table": "nomenclatureApplication", "resource": "documents/nomenclature-applications"},
                 {"entityModel": "routineTask", "table": "routineTask", "resource": "documents/routine-tasks"},
                 {"entityModel": "routineTask", "table": "routineTaskEmployeeRecord", "resource": "documents/routine-task-employee-records"},
                 {"entityModel": "transitStatus", "table": "transitStatus", "resource": "enums/transit-statuses"},
                 {"entityModel": "transit", "table": "transit", "resource": "documents/transits"},
                 {"entityModel": "controlIndicator", "table": "controlIndicator", "resource": "catalogs/control-indicators"},
                 {"entityModel": "accountingObjectControlIndicator", "table": "accountingObjectControlIndicator", "resource": "catalogs/ao-control-indicators"}]},
               "accounts": [{"login": "ivanov", "password": "ivanov1"}],
               "catalogs/plants": [{"id": "plant-1", "deleted": false, "name": "Main plant", "code": "P01"}],
               "catalogs/terminal-locations": [{"id": "loc-1", "deleted": false, "name": "Warehouse"},
                 {"id": "b1", "deleted": false, "name": "Building A", "locationTypeId": "building"}, {"id": "f1", "deleted": false, "name": "Floor 1", "parentId": "b1"}],
               "catalogs/structural-units": [{"id": "su-1", "deleted": false, "name": "IT department"}],
               "settings/label-types": [{"id": "lt-1", "deleted": false, "name": "RFID tag", "catalogItemName": "RFID tag"}],
               "documents/plant-location-links": [{"id": "pll-1", "deleted": false, "plantId": "plant-1", "locationId": "loc-1"}],
               "catalogs/nomenclatures": [{"id": "n1", "deleted": false, "name": "Bolt"}],
               "catalogs/accounting-objects": [{"id": "ao-1", "deleted": false, "name": "Laptop", "inventoryNumber": "INV-0001", "exploitingId": "emp-1", "dateUpdate": "2025-01-01T00:00:00"}],
               "catalogs/employees": [{"id": "emp-1", "deleted": false, "firstname": "Ivan", "lastname": "Ivanov"}],
               "documents/nomenclature-applications": [{"id": "qt-1", "deleted": false, "code": "QT-1", "statusId": "ASSIGNED"}],
               "documents/routine-tasks": [{"id": "rt-1", "deleted": false, "name": "Boiler check", "statusId": "CREATED"}],
               "documents/routine-task-employee-records": [{"id": "rte-1", "deleted": false, "routineTaskId": "rt-1", "employeeId": "emp-1"}],
               "catalogs/control-indicators": [{"id": "ci-1", "deleted": false, "name": "Operating hours", "controlIndicatorTypeId": "CUMULATIVE"}],
               "catalogs/ao-control-indicators": [{"id": "aoci-1", "deleted": false, "accountingObjectId": "ao-1", "controlIndicatorId": "ci-1", "actualValue": 240}],
               "enums/transit-statuses": [{"id": "FOR_EXECUTION", "name": "For execution"}, {"id": "COMPLETED", "name": "Completed"}],
               "documents/transits": [{"id": "transit-1", "deleted": false, "code": "TR-1", "statusId": "CREATED"}]}"""
        )
    })
    private val url = "http://127.0.0.1:${server.start(0)}/"
    private val http = OkHttpClient()
    /**
     * Starts empty and is set once in init. The interceptor below reads this var on every request
     * rather than capturing it, so all sync calls carry the signed-in token.
     */
    private var token = ""

    /**
     * Must stay after server, url and http, because call uses all three, and before anything that
     * talks to the server. The sign-in request itself goes out with an empty bearer value.
     */
    init {
        token = call("POST", "api/auth/sign-in", """{"login": "ivanov", "password": "ivanov1"}""").getString("accessToken")
    }

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()
    private val events = SyncEventRepository(db.syncEventDao(), db.syncInfoDao())
    /**
     * Counts the successful import-parts posts made through syncControllerApi. The first test
     * expects 0 after the first sync and 4 after the later ones.
     */
    private var importParts = 0
    /**
     * Retrofit asks converter factories in the order they were added. Strings and primitives
     * therefore go through the scalars converter, and every other body goes through Moshi with
     * Kotlin reflection.
     */
    private val serverApi = Retrofit.Builder().baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(SyncControllerApi::class.java)
    /**
     * Delegates every endpoint to serverApi and overrides only import-parts. Because also runs
     * after the call returns, a post that throws is not counted.
     */
    private val syncControllerApi = object : SyncControllerApi by serverApi {
        override suspend fun apiSyncSyncIdImportPartsPost(syncId: String, body: RequestBody) =
            serverApi.apiSyncSyncIdImportPartsPost(syncId, body).also { importParts++ }
    }
    /**
     * Gets the counting client, its own Moshi and DAOs from the same in-memory database, so rows
     * written by a sync are what the assertions read.
     */
    private val syncRepository = SyncRepository(
        syncControllerApi, Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), db.syncDao(), SyncEventsImpl(events),
        db.networkSyncDao(), db.enumsDao(), db.accountingObjectSimpleAdditionalFieldDao(), db.employeePinCodeDao(), db.receptionItemCategoryDao(), db.balanceUnitsRecordDao(),
        db.bookkeepingInvoiceDao(), db.characteristicEquipmentTypeDao(), db.storeDao(), db.vocabularyAdditionalFieldValueDao(),
        db.vocabularyCharacteristicEquipmentTypeDao(), db.vocabularyCharacteristicValueDao(), db.counterpartyDao(), db.equipmentTypeDao(), db.nomenclatureGroupDao(), db.producerDao(), db.fixedAssetsClassesDao(), db.inventoryRulesSettingsDao(), db.measurementUnitsRecordDao(), db.blindInventoryDao(),
        db.blindInventoryRecordDao(), db.blindInventoryRulesSettingsDao(), db.documentSystemSettingsDao(),
        db.inventorySystemSettingsDao(), db.blindInventoryUnknownRecordDao(), db.inventoryLocationDao(), db.malfunctionDao(),
        db.manualInputReasonDao(), db.plantsDao(), db.projectsDao(), db.routineTaskChecklistPointDao(), db.routineTaskDao(),
        db.routineTaskEmployeeRecordDao(), db.routineTaskSettingsDao(),
        db.terminalNomenclatureNumeratorDao(), db.transitSystemSettingsDao(), db.unionFileDao(), db.vehicleDao(),
        db.workTypeDao(), db.writeTagJobDao(), db.writeTagJobRecordDao(), db.accountingObjectDao(), db.employeeDao(), db.quickTaskDao(), db.reserveDao(),
        db.transitTypeDao(), db.transitStatusDao(), db.transitDao(), db.transitAccountingObjectRecordDao(),
        db.documentDao(), db.actionRecordDao(), db.inventorySyncDao(), db.inventoryRecordDao(), db.pushNotificationDao(), db.inventoryUserDao(),
        db.inventoryUnknownNomenclatureRecordDao(), db.plantStoreLinkDao(), db.plantLocationLinkDao(), db.accountingObjectsSimpleCharacteristicsDao(), db.accountingObjectUnionImageDao(),
        db.accountingObjectVocabularyAdditionalFieldDao(), db.accountingObjectsVocabularyCharacteristicsDao(), db.terminalRemainsNumeratorDao(), db.nomenclatureDao(),
        db.controlIndicatorDao(), db.accountingObjectControlIndicatorDao(), db.accountingObjectControlIndicatorHistoryDao(), db.inventoryNomenclatureRecordDao(),
        db.locationDao(), db.structuralDao(), db.labelTypeDao(), db.simpleAdditionalFieldDao(), db.vocabularyAdditionalFieldDao(),
        db.simpleCharacteristicsDao(), db.vocabularyCharacteristicsDao()
    )
    /**
     * Shares the database with syncRepository. The test uses it for countLocalChanges, which must
     * read 0 right after a sync and 4 after the four edits.
     */
    private val syncInfoRepository = SyncInfoRepository(
        db.accountingObjectSimpleAdditionalFieldDao(), db.accountingObjectsSimpleCharacteristicsDao(), db.blindInventoryDao(),
        db.blindInventoryRecordDao(), db.blindInventoryUnknownRecordDao(), db.inventoryLocationDao(),
        db.inventoryNomenclatureRecordDao(), db.inventoryUnknownNomenclatureRecordDao(), db.malfunctionDao(),
        db.routineTaskChecklistPointDao(), db.routineTaskDao(), db.terminalNomenclatureNumeratorDao(), db.unionFileDao(),
        db.vehicleDao(), db.writeTagJobDao(), db.networkSyncDao(), db.quickTaskDao(), db.reserveDao(), db.transitDao(),
        db.transitAccountingObjectRecordDao(), db.documentDao(), db.actionRecordDao(), db.accountingObjectDao(), db.inventorySyncDao(), db.inventoryRecordDao(), db.inventoryUserDao(), db.accountingObjectUnionImageDao(),
        db.accountingObjectVocabularyAdditionalFieldDao(), db.accountingObjectsVocabularyCharacteristicsDao(), db.terminalRemainsNumeratorDao(), db.accountingObjectControlIndicatorHistoryDao()
    )
    /**
     * The last argument is an offline proxy, so any call through it throws. The same
     * SyncEventRepository is passed both wrapped in SyncEventsImpl and directly, so errors
     * reported during a sync reach the events that the third test reads.
     */
    private val allSync = AllSyncImpl(syncRepository, syncInfoRepository, SyncEventsImpl(events), events, offline())
    /**
     * Used for isSynced and clearAll.
     */
    private val manageSyncData = ManageSyncDataImpl(db, db.networkSyncDao())
    /**
     * Every server dependency is an offline proxy, and LocationSyncApiImpl and
     * StructuralSyncApiImpl share the same database. A read with isOnline = false that reached any
     * proxy would fail the test with the error "online".
     */
    private val accountingObjects = AccountingObjectSyncApiImpl(
        db.accountingObjectDao(), offline(), LocationSyncApiImpl(db.locationDao(), offline()),
        StructuralSyncApiImpl(db.structuralDao(), offline()), offline(), offline(), offline(), offline(), offline(),
offline(), offline(), offline()
    )
    /**
     * As above, only the DAOs are real, so getRoutineTaskById and getEmployees in offline mode
     * must answer from the synced tables.
     */
    private val routineTasks = RoutineTaskSyncApiImpl(
        offline(), offline(), db.routineTaskDao(), db.accountingObjectDao(), db.routineTaskEmployeeRecordDao(), db.routineTaskSettingsDao(),
        db.routineTaskChecklistPointDao(), db.malfunctionDao(), db.unionFileDao(), db.enumsDao()
    )

    /** A server API that the offline reads never call. */
    private inline fun <reified T> offline(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("online") } as T

    /**
     * Runs after each test. In the third test the server has already been stopped, so stop is
     * called a second time here.
     */
    @After
    fun close() {
        db.close()
        server.stop()
    }

    @Test
    fun syncFillsTheTablesSendsLocalChangesOnceAndBringsLaterServerChanges() = runBlocking(Dispatchers.IO) {
        // syncFiles = false keeps this sync to the tables, without files.
        allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false)

        // The rows that the first sync brought, the dated ones too, are no local changes.
        assertEquals(0, importParts)
        assertEquals(0L, syncInfoRepository.countLocalChanges())
        assertEquals("Main plant", db.plantsDao().getById("plant-1")?.name)
        assertEquals("Ivanov", db.employeeDao().getFullById("emp-1")?.employeeDb?.lastname)
        // Read through the offline path of AccountingObjectSyncApiImpl, which joins the location
        // and structural sync APIs built above.
        assertEquals("INV-0001", accountingObjects.getAccountingObjectById("ao-1", isOnline = false)?.inventoryNumber)
        assertEquals("Boiler check", routineTasks.getRoutineTaskById(isOnlineMode = false, id = "rt-1").name)
        assertEquals(listOf("emp-1"), routineTasks.getEmployees(isOnlineMode = false, taskId = "rt-1").map { it.id })
        assertEquals("ASSIGNED", db.quickTaskDao().getById("qt-1").statusId)
        assertEquals(listOf("loc-1"), db.plantLocationLinkDao().getByPlantId("plant-1").map { it.locationId })
        // The location pickers (the inventory's by building and floor), structural units and label types read them offline.
        val inventoryLocations = InventoryLocationSyncApiImpl(offline(), offline(), offline(), offline(), offline(), db.inventoryLocationDao(), db.locationDao(), db.locationPathDao())
        // Of the three fixture locations, only b1 has locationTypeId "building", and f1 has
        // parentId b1. The expected lists here and on the next line rest on those two fields.
        assertEquals(listOf("Building A"), inventoryLocations.getBuildings(false, 0, 20, null).map { it.name })
        assertEquals(listOf("Floor 1"), inventoryLocations.getFloors("b1", false, 0, 20, null, true).map { it.name })
        // The expected list leaves out Floor 1, which has a parent, and puts the two remaining
        // names in alphabetical order.
        assertEquals(listOf("Building A", "Warehouse"), LocationSyncApiImpl(db.locationDao(), offline()).getLocations(null, null, 0, 20, false).map { it.name })
        assertEquals(listOf("IT department"), StructuralSyncApiImpl(db.structuralDao(), offline()).getStructurals(null, null, 0, 20, null, false).map { it.name })
        assertEquals(listOf("RFID tag"), LabelTypeSyncApiImpl(db.labelTypeDao(), offline()).getLabelTypes(null, 0, 20, false).map { it.name })
        // The fixture's actualValue is the JSON integer 240, and it is expected back as the number
        // 240.0.
        assertEquals(listOf(240.0), db.accountingObjectControlIndicatorDao().getByAccountingObjectIdAndType("ao-1", "CUMULATIVE", 20, 0).map { it.actualValue })
        assertTrue(manageSyncData.isSynced())
        // Of the transit statuses only those a terminal moves a transit to are kept.
        assertEquals(listOf("FOR_EXECUTION"), db.transitDao().getTransitStatuses().map { it.id })

        // One millisecond past the current clock, so the four rows below carry create and update
        // times later than the sync that just finished. The count of 4 at the end of this block
        // rests on that.
        val now = System.currentTimeMillis() + 1
        db.inventoryLocationDao().insert(InventoryLocationDb("l1", false, now, now, null, null, "Hall", "i1", "loc1", null, null))
        // The quick task is built as a sync entity and turned into its database row by the toDb
        // mapper before insertion.
        db.quickTaskDao().insert(CreateOrUpdateQuickTaskSyncEntity(id = "qt-2", statusId = "CREATED", executionDate = null, locationId = null,
            viewed = null, reason = null, workTypeId = null, hasFile = null, baseRoutineTaskId = null, baseRoutineTaskCode = null, baseRoutineTaskCreationDate = null).toDb())
        // Adds a characteristic value "16 GB" to the synced accounting object ao-1.
        db.accountingObjectsSimpleCharacteristicsDao().insert(AccountingObjectSimpleCharacteristicsDb("c1", false, now, now, null, null, "", "16 GB", "ch-1", "ao-1"))
        // An offline return clears the object's exploiting employee (the update that its conduct writes), and the sync sends it cleared.
        db.accountingObjectDao().update(listOf(AccountingObjectUpdate("ao-1", "AVAILABLE", null, "loc-1", null, null, null, null, null, null, null, null, now, null)))
        // One change each in inventory locations, quick tasks, characteristic values and
        // accounting objects.
        assertEquals(4L, syncInfoRepository.countLocalChanges())
        // Changed directly on the server after the local edits, so the next sync has to both send
        // the local rows and bring this one in.
        call("PUT", "api/catalogs/plants/plant-1", """{"name": "North plant"}""")
        allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false)

        // Single-row GET responses wrap the row in "value". The next four lines check that each
        // local change arrived on the server.
        assertEquals("loc1", call("GET", "api/documents/inventory-locations/l1").getJSONObject("value").getString("locationId"))
        assertEquals("CREATED", call("GET", "api/documents/nomenclature-applications/qt-2").getJSONObject("value").getString("statusId"))
        assertEquals("16 GB", call("GET", "api/catalogs/accounting-object-characteristic-values/c1").getJSONObject("value").getString("value"))
        assertTrue(call("GET", "api/catalogs/accounting-objects/ao-1").getJSONObject("value").isNull("exploitingId"))
        assertEquals("North plant", db.plantsDao().getById("plant-1")?.name)
        // A third sync with no new local edits. importParts still equals the four changes, so
        // nothing sent before is sent again.
        allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false)
        assertEquals(4, importParts)

        // After clearAll the terminal reports unsynced, and a raw query on the plant table shows
        // the synced rows are gone.
        manageSyncData.clearAll()
        assertFalse(manageSyncData.isSynced())
        assertEquals(0, db.openHelper.readableDatabase.query("SELECT * FROM plant").count)
    }

    /**
     * Reads stubs/server/data.json relative to the working directory, not the temporary fixture
     * above.
     */
    @Test
    fun theShippedDataGivesEachSyncedTableItsRow() {
        val rows = JSONObject(File("stubs/server/data.json").readText()).getJSONObject("settings").getJSONArray("syncTables")
        // Builds (entityModel, table) pairs from the file, the same shape as the keys of
        // syncEntities.
        val tables = (0 until rows.length()).map { rows.getJSONObject(it).let { row -> row.getString("entityModel") to row.getString("table") } }

        // The set difference runs one way: every table the repository syncs needs a row in the
        // file, while extra rows in the file are allowed.
        assertEquals(emptySet<Pair<String, String>>(), syncRepository.syncEntities.keys - tables.toSet())
    }

    /**
     * Stops the server before any sync, so the very first request cannot connect.
     */
    @Test
    fun lostServerReportsTheErrorAndLeavesTheTerminalUnsynced() = runBlocking(Dispatchers.IO) {
        server.stop()

        // runCatching keeps the exception, so the test can check its type and then look at the
        // sync state and the logged events.
        val error = runCatching { allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false) }

        assertTrue(error.exceptionOrNull() is IOException)
        assertFalse(manageSyncData.isSynced())
        // realtimeEvents is cast to SharedFlow to read its replay cache, which must hold an Error
        // event. The next line requires an Error in the first emission of the stored history too.
        assertTrue((events.realtimeEvents as SharedFlow<SyncEvent?>).replayCache.any { it is SyncEvent.Error })
        assertTrue(events.getEventsHistory().first().any { it is SyncEvent.Error })
    }

    /**
     * Sends one blocking request with the current token. A body, when given, is sent as
     * application/json, and null sends none, as for GET. Every response body is parsed as a JSON
     * object, and use closes the response afterwards. A response without a body throws at the !!.
     */
    private fun call(method: String, path: String, body: String? = null): JSONObject =
        http.newCall(
            Request.Builder().url(url + path).header("Authorization", "Bearer $token")
                .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
}
