package com.example.union_sync_impl.sync

import androidx.room.Room
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.AllSyncImpl
import com.example.union_sync_impl.data.ManageSyncDataImpl
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.logging.SyncEventsImpl
import com.example.union_sync_impl.entity.InventoryLocationDb
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EntityModelV2
import org.openapitools.client.models.ExportPartBufferInformationV2
import org.openapitools.client.models.ExportPartInformationV2
import org.openapitools.client.models.StarSyncRequestV2
import org.openapitools.client.models.SyncInformationV2
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()
    private val events = SyncEventRepository(db.syncEventDao(), db.syncInfoDao())
    private val started = mutableListOf<StarSyncRequestV2>()
    private val uploaded = mutableListOf<JSONObject>()
    private val finished = mutableListOf<String>()
    private var serverLost = false

    private val server = object : SyncControllerApi {
        override suspend fun apiSyncStartPost(starSyncRequestV2: StarSyncRequestV2): SyncInformationV2 {
            if (serverLost) throw IOException("Failed to connect")
            started += starSyncRequestV2
            return SyncInformationV2(
                "sync${started.size}", ExportPartBufferInformationV2(listOf(
                    ExportPartInformationV2("p1", 1, EntityModelV2("workType"), "workType"),
                    ExportPartInformationV2("p2", 1, EntityModelV2("nomenclature"), "nomenclature"),
                ))
            )
        }

        override suspend fun apiSyncSyncIdExportPartsExportPartIdGet(syncId: String, exportPartId: String) =
            if (exportPartId == "p1") """{"list":[{"id":"w1","catalogItemName":"Repair","deleted":false}]}"""
            else error("part of a table the terminal has no job for: $exportPartId")

        override suspend fun apiSyncSyncIdImportPartsPost(syncId: String, body: RequestBody) {
            uploaded += JSONObject(Buffer().also { body.writeTo(it) }.readUtf8())
        }

        override suspend fun apiSyncSyncIdFinishPost(syncId: String) {
            finished += syncId
        }
    }

    private val syncRepository = SyncRepository(
        server, Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), db.syncDao(), SyncEventsImpl(events),
        db.networkSyncDao(), db.enumsDao(), db.receptionItemCategoryDao(), db.balanceUnitsRecordDao(), db.blindInventoryDao(),
        db.blindInventoryRecordDao(), db.blindInventoryRulesSettingsDao(), db.documentSystemSettingsDao(),
        db.inventorySystemSettingsDao(), db.blindInventoryUnknownRecordDao(), db.inventoryLocationDao(), db.malfunctionDao(),
        db.manualInputReasonDao(), db.plantsDao(), db.projectsDao(), db.routineTaskChecklistPointDao(), db.routineTaskDao(),
        db.terminalNomenclatureNumeratorDao(), db.transitSystemSettingsDao(), db.unionFileDao(), db.vehicleDao(),
        db.workTypeDao(), db.writeTagJobDao(), db.writeTagJobRecordDao()
    )
    private val syncInfoRepository = SyncInfoRepository(
        db.accountingObjectSimpleAdditionalFieldDao(), db.accountingObjectsSimpleCharacteristicsDao(), db.blindInventoryDao(),
        db.blindInventoryRecordDao(), db.blindInventoryUnknownRecordDao(), db.inventoryLocationDao(),
        db.inventoryNomenclatureRecordDao(), db.inventoryUnknownNomenclatureRecordDao(), db.malfunctionDao(),
        db.routineTaskChecklistPointDao(), db.routineTaskDao(), db.terminalNomenclatureNumeratorDao(), db.unionFileDao(),
        db.vehicleDao(), db.writeTagJobDao(), db.networkSyncDao()
    )
    private val allSync = AllSyncImpl(syncRepository, syncInfoRepository, SyncEventsImpl(events), events)
    private val manageSyncData = ManageSyncDataImpl(db, db.networkSyncDao())

    @After
    fun close() = db.close()

    @Test
    fun syncSavesPartsSendsLocalChangesOnceAndEndsTheSync() = runBlocking(Dispatchers.IO) {
        db.inventoryLocationDao().insert(
            InventoryLocationDb("l1", false, 1L, 2L, null, null, "Hall", "i1", "loc1", null, null)
        )
        assertEquals(1L, syncInfoRepository.countLocalChanges())

        allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = true)

        assertEquals("Repair", db.workTypeDao().getById("w1")?.catalogItemName)
        val part = uploaded.single()
        assertEquals("inventory", part.getString("entityId"))
        assertEquals("inventoryLocation", part.getString("table"))
        assertEquals("l1", part.getJSONArray("list").getJSONObject(0).getString("id"))
        assertEquals(listOf("sync1"), finished)
        assertTrue(manageSyncData.isSynced())
        assertNull(started.single().date)
        assertEquals("terminal1", started.single().terminalId)

        allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = true)

        assertEquals(1, uploaded.size)
        assertNotNull(started[1].date)
        assertEquals(0L, syncInfoRepository.countLocalChanges())

        manageSyncData.clearAll()
        assertFalse(manageSyncData.isSynced())
        assertEquals(0, db.openHelper.readableDatabase.query("SELECT * FROM work_type").count)
    }

    @Test
    fun lostServerReportsTheErrorAndLeavesTheTerminalUnsynced() = runBlocking {
        serverLost = true

        val error = runCatching { allSync.syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = true) }

        assertTrue(error.exceptionOrNull() is IOException)
        assertFalse(manageSyncData.isSynced())
        assertEquals("Failed to connect", events.realtimeEvents.first { it is SyncEvent.Error }?.name)
    }
}
