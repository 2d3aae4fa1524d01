package com.example.union_sync_impl.sync

import androidx.room.Room
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.logging.SyncEventsImpl
import com.example.union_sync_impl.data.mapper.toDb
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.BalanceUnitDtoV2
import org.openapitools.client.models.StarSyncRequestV2
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncEntityTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val uploaded = mutableListOf<String>()

    private val server = object : SyncControllerApi {
        override suspend fun apiSyncStartPost(starSyncRequestV2: StarSyncRequestV2) = error("not started here")

        override suspend fun apiSyncSyncIdFinishPost(syncId: String) = Unit

        override suspend fun apiSyncSyncIdExportPartsExportPartIdGet(syncId: String, exportPartId: String) =
            """{"list":[{"id":"b1","catalogItemName":"Main unit","code":"01","dateInsert":"2024-05-01T10:15:30","deleted":false}]}"""

        override suspend fun apiSyncSyncIdImportPartsPost(syncId: String, body: RequestBody) {
            uploaded += Buffer().also { body.writeTo(it) }.readUtf8()
        }
    }

    private val balanceUnits = BalanceUnitSyncEntity(
        server, moshi, { list -> db.balanceUnitsRecordDao().insertAll(list.map { it.toDb() }) }, db.syncDao()
    ).also { it.syncEventApi = SyncEventsImpl(SyncEventRepository(db.syncEventDao(), db.syncInfoDao())) }

    @After
    fun close() = db.close()

    @Test
    fun exportPartIsSavedAndLocalPartsAreUploaded() = runBlocking {
        balanceUnits.exportFromServer("sync1", "part1")

        val saved = db.balanceUnitsRecordDao().getById("b1")
        assertEquals("Main unit", saved.catalogItemName)
        assertFalse(saved.cancel!!)

        balanceUnits.defaultUpload("sync1", flowOf(listOf(BalanceUnitDtoV2(id = "b2", catalogItemName = "New"))))
        val part = JSONObject(uploaded.single())
        assertEquals("balanceUnit", part.getString("entityId"))
        assertEquals("New", part.getJSONArray("list").getJSONObject(0).getString("catalogItemName"))
    }
}
