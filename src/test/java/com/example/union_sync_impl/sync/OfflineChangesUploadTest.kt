/*
 * Boots the app's Koin graph against a server started by AuthTestSupport, signs in, and exercises
 * AllSyncApi.syncAll around offline edits made through the app's sync APIs, DAOs, interactors and
 * MVI stores. Most tests sync once to fill the local database, make a change with isOnlineMode
 * false, and check the count SyncInfoRepository reports as waiting. They then sync again and read
 * the server through its generated controller APIs, or through raw HTTP with the authorized
 * OkHttpClient. Some tests sync a third time to show that the upload comes back without undoing a
 * local change. Each test stops its server and Koin afterwards.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.entity.AccountingObjectComment
import com.example.union_sync_api.entity.AccountingObjectNeedRepair
import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.InventoryUnknownNomenclatureRecordApi
import com.example.union_sync_api.data.InventoryNomenclatureRecordSyncApi
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_api.data.WriteTagJobRecordSyncApi
import com.example.union_sync_api.data.WriteTagJobSyncApi
import org.koin.core.parameter.parametersOf
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobView
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore
import ru.ixvelin.union.writeTagJobDetail.presentation.view.WriteTagJobDetailComposeFragmentArgs
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import java.math.BigDecimal
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.InventoryRecordSyncApi
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.inventory.domain.InventoryInteractor
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import kotlinx.coroutines.delay
import com.example.union_sync_api.data.AccountingObjectUnionImageSyncApi
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import okhttp3.Request
import org.json.JSONObject
import ru.ixvelin.union.network.NetworkModule
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyAdditionalFieldValueControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyCharacteristicValueControllerApi
import org.openapitools.client.apis.ActionCrudControllerApi
import org.openapitools.client.apis.ActionRecordControllerApi
import org.openapitools.client.apis.InventoryRecordControllerApi
import org.openapitools.client.apis.InventoryRestControllerApi
import org.openapitools.client.apis.TransitAccountingObjectRecordCrudControllerApi
import org.openapitools.client.apis.TransitCrudControllerApi
import org.openapitools.client.apis.WriteTagJobControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.inventory.data.InventoryRepositoryImpl
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore

/**
 * What the terminal made offline reaches the server replacement with the next sync, through
 * the app's own SyncModule.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineChangesUploadTest {

    /**
     * Started once per test instance; the result of start(0) is the port every URL here uses.
     */
    private val server = AuthTestSupport.startServer()
    private val port = server.start(0)
    /**
     * A getter, not a stored value, so each use reads whatever container AuthTestSupport holds at
     * that moment, including the one pointAppAt sets up.
     */
    private val koin get() = AuthTestSupport.koin

    @Before
    fun signIn() = runBlocking {
        // Points the app at this port in offline mode before anything is taken from koin. Then it
        // signs in and saves the returned tokens through AuthMainRepository.
        AuthTestSupport.pointAppAt(port, isOnlineMode = false)
        val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
        koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
    }

    @After
    fun stop() {
        // Stops both the server and Koin, so the next test builds them anew.
        server.stop()
        stopKoin()
    }

    /**
     * Every sync here passes syncFiles false, except the one in the last test, which passes true
     * and then finds the image file.
     */
    private suspend fun sync() = koin.get<AllSyncApi>().syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = false)

    @Test
    fun offlineTransitAndItsRecordsAreUploaded() = runBlocking(Dispatchers.IO) {
        // The first sync fills the local database from the server before any offline edit.
        sync()
        val transits = koin.get<TransitSyncApi>()
        val created = transits.createTransit(
            DocumentCreateSyncEntity(documentType = "TRANSIT", documentStatus = "CREATED", molId = "emp-1",
                accountingObjectsId = listOf("ao-1", "ao-2"), number = "T-9"), isOnlineMode = false
        )
        // The update drops ao-1 and adds balanceUnitFromId bu-1.
        transits.updateTransit(
            DocumentUpdateSyncEntity(documentId = created.id, documentType = "TRANSIT", documentStatus = "ON_FORMATION", molId = "emp-1",
                accountingObjectsId = listOf("ao-2"), number = "T-9", balanceUnitFromId = "bu-1"), isOnlineMode = false
        )
        // One transit and two records: ao-1's row stays, cancelled, beside ao-2's.
        assertEquals(1L to 2L, koin.get<SyncInfoRepository>().run { transitCount() to transitRecordCount() })

        sync()

        val onServer = koin.get<TransitCrudControllerApi>().apiDocumentsTransitsIdGet(created.id).value
        // The server's code and responsibleId come from the number T-9 and the molId emp-1 given
        // offline.
        assertEquals("T-9" to "emp-1", onServer?.code to onServer?.responsibleId)
        val records = koin.get<TransitAccountingObjectRecordCrudControllerApi>().apiDocumentsTransitAccountingObjectRecordsGet(documentId = created.id).list
        // The cancelled ao-1 record reaches the server with deleted true, and ao-2 with deleted
        // false.
        assertEquals(setOf("ao-1" to true, "ao-2" to false), records.orEmpty().map { it.accountingObjectId to it.deleted }.toSet())
        // The next sync brings the uploaded transit back with its balance unit.
        sync()
        assertEquals("bu-1", transits.getTransitById(created.id, isOnlineMode = false).balanceUnitFrom?.id)
    }

    @Test
    fun offlineDocumentAndItsRecordsAreUploaded() = runBlocking(Dispatchers.IO) {
        sync()
        // createDocument returns the new id, which is used below to fetch the action from the
        // server.
        val id = koin.get<DocumentSyncApi>().createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", molId = "emp-1", accountingObjectsId = listOf("ao-1", "ao-2")))
        // Three changes are waiting: the document and one action record each for ao-1 and ao-2.
        assertEquals(3L, koin.get<SyncInfoRepository>().run { countDocuments() + countActionRecords() })

        sync()

        val onServer = koin.get<ActionCrudControllerApi>().apiDocumentsActionsIdGet(id).value
        // On the server, actionTypeId, actionStatusId and molId match the documentType,
        // documentStatus and molId given offline.
        assertEquals(listOf("GIVE", "CREATED", "emp-1"), listOf(onServer.actionTypeId, onServer.actionStatusId, onServer.molId))
        val records = koin.get<ActionRecordControllerApi>().apiDocumentsActionRecordsGet(actionId = id).list
        assertEquals(setOf("ao-1", "ao-2"), records.orEmpty().map { it.accountingObjectId }.toSet())
    }

    @Test
    fun accountingObjectsThatAnOfflineConductChangedAreUploaded() = runBlocking(Dispatchers.IO) {
        sync()
        // Local helper that records ao-1 as changed by document d-1, with the given status,
        // exploiting employee emp-2 and location loc-2. Its date is one millisecond ahead of now,
        // so it falls after the sync just finished.
        suspend fun conduct(statusId: String) = koin.get<DocumentSyncApi>().changeAccountingObjectsAfterConduct(
            false, DocumentUpdateSyncEntity(documentId = "d-1", documentType = "GIVE", documentStatus = "CREATED"),
            listOf(AccountingObjectUpdateSyncEntity("ao-1", null, statusId, "emp-2", "loc-2", "emp-1", null, null, null, null,
                System.currentTimeMillis() + 1, "ivanov", null, null, null))
        )
        conduct("GIVEN")

        sync()

        val objects = koin.get<AccountingObjectControllerApi>()
        val onServer = objects.apiCatalogsAccountingObjectsIdGet("ao-1").value
        // The server now holds the conducted status, exploiting employee and location.
        assertEquals(listOf("GIVEN", "emp-2", "loc-2"), listOf(onServer.statusId, onServer.exploitingId, onServer.locationId))
        // A change made after that sync survives the next one, which brings the uploaded object back, and reaches the server.
        conduct("AVAILABLE")
        sync()
        // AVAILABLE both locally and on the server: the sync that uploaded the change did not
        // replace it with the server's earlier GIVEN.
        val local = koin.get<AccountingObjectSyncApi>().getAccountingObjectById("ao-1", false)?.statusId
        assertEquals("AVAILABLE" to "AVAILABLE", objects.apiCatalogsAccountingObjectsIdGet("ao-1").value.statusId to local)
    }

    @Test
    fun anObjectsEquipmentTypeAndItsCharacteristicsComeWithTheSyncAndItsCardCommentAndRepairFlagGoUp() = runBlocking(Dispatchers.IO) {
        sync()
        val objects = koin.get<AccountingObjectSyncApi>()
        // The sync delivers ao-1 with equipment type et-1.
        assertEquals("et-1", objects.getAccountingObjectById("ao-1", false)?.equipmentTypeId)
        // the equipment type's characteristic comes with it, so the card shows it offline with its value
        assertEquals(listOf("Memory" to "16 GB"), koin.get<AccountingObjectsCharacteristicSyncApi>()
            .getSimpleCharacteristics("et-1", "ao-1", false).map { it.name to it.value })
        // The comment and the repair flag change only locally. After the next sync the server has
        // both and still reports et-1.
        objects.updateAccountingObjectComment(false, AccountingObjectComment("ao-1", "Scratched lid"))
        objects.updateAccountingObjectNeedRepair(false, AccountingObjectNeedRepair("ao-1", true))

        sync()

        val onServer = koin.get<AccountingObjectControllerApi>().apiCatalogsAccountingObjectsIdGet("ao-1").value
        assertEquals(listOf("Scratched lid", true, "et-1"), listOf(onServer.comment, onServer.requiresRepair, onServer.equipmentTypeId))
    }

    @Test
    fun vocabularyValuesPickedOfflineOnTheCardAreUploaded() = runBlocking(Dispatchers.IO) {
        sync()
        // Picks value vafv-2 for additional field vaf-1 and value vcv-2 for characteristic vc-1 on
        // ao-1, as user ivanov.
        koin.get<AccountingObjectAdditionalFieldsSyncApi>().updateVocabularyAdditionalField(false, "ao-1", "vafv-2", "vaf-1", "ivanov")
        koin.get<AccountingObjectsCharacteristicSyncApi>().updateVocabularyCharacteristic(false, "ao-1", "vcv-2", "vc-1", "ivanov")

        sync()

        // single() also asserts that the server holds exactly one value row of each kind for ao-1.
        val field = koin.get<AccountingObjectVocabularyAdditionalFieldValueControllerApi>().getAll("ao-1").list.orEmpty().single()
        assertEquals("vaf-1" to "vafv-2", field.vocabularyAdditionalFieldId to field.vocabularyAdditionalFieldValueId)
        val characteristic = koin.get<AccountingObjectVocabularyCharacteristicValueControllerApi>().getAll("ao-1").list.orEmpty().single()
        assertEquals("vc-1" to "vcv-2", characteristic.vocabularyCharacteristicId to characteristic.vocabularyCharacteristicValueId)
    }

    @Test
    fun offlineInventoryGoesUpWithItsUserAndAllItsRecordsAndARunsChangeFollows() = runBlocking(Dispatchers.IO) {
        sync()
        // Sets the current user's config to employee emp-1 and person person-1, the person the
        // uploaded inventory user is checked for below.
        koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", permissions = null, personId = "person-1"))
        // made after the sync's last millisecond, as a user's input is (a change within it counts as sent)
        delay(2)
        // the create screen's Fill and Create: the MOL's objects become the new inventory's records
        val params = listOf(ParamDomain("emp-1", "Ivanov", ManualType.MOL),
            BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(InventoryCategory.FixedAsset)))
        // The objects that MOL emp-1 holds in the fixed-asset category, up to 10, become the
        // records of the new inventory.
        val objects = koin.get<AccountingObjectInteractor>().getAccountingObjects("", params, emptyList(), 10, false, emptyList(), true)
        val created = koin.get<InventoryInteractor>().createInventory(params, emptyList(), objects, emptyList(), emptyList(), emptyList())
        // Four changes are waiting. After the sync the server shows the inventory, a user row for
        // person-1, and records for ao-1 and ao-2.
        assertEquals(4L, koin.get<SyncInfoRepository>().countLocalChanges())

        sync()

        val onServer = koin.get<InventoryRestControllerApi>().apiDocumentsInventoriesIdGet(created.id).value
        assertEquals(listOf("emp-1", "ACCOUNTING_OBJECTS", "CREATED"), listOf(onServer?.molId, onServer?.inventoryTypeId, onServer?.inventoryStateId))
        // The inventory users are read as raw JSON through the authorized client, and only the
        // first entry of the list is checked.
        val users = koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
            .newCall(Request.Builder().url("http://127.0.0.1:$port/api/documents/inventory-users").build()).execute().body!!.string()
        val user = JSONObject(users).getJSONArray("list").getJSONObject(0)
        assertEquals(created.id to "person-1", user.getString("inventoryId") to user.getString("personId"))
        // Helper that reads the first ten server records and maps the new inventory's objects to
        // their record status.
        suspend fun records() = koin.get<InventoryRecordControllerApi>().apiDocumentsInventoryRecordsGet(size = 10).list.orEmpty()
            .filter { it.inventoryId == created.id }.associate { it.accountingObjectId to it.inventoryRecordStatusId }
        assertEquals(mapOf("ao-1" to "NOT_FOUND", "ao-2" to "NOT_FOUND"), records())
        // the run finds the laptop by its tag and saves; the next sync sends that
        delay(2)
        val run = koin.get<InventoryAccountingObjectInteractor>()
        // The single tag read turns ao-1 found. Only the records flagged isSendToServer are saved,
        // and the next sync uploads them.
        val scanned = run.handleNewRfids(run.getAccountingObjects(created.id), listOf("E2000017221101441890AAAA"), false, true)
        run.updateRecords(created, scanned.filter { it.isSendToServer })
        sync()
        assertEquals(mapOf("ao-1" to "FOUND", "ao-2" to "NOT_FOUND"), records())
    }

    @Test
    fun downloadedInventoryIsNotifiedAndOpensAndItsOfflineChangesAreCounted() {
        // What the inventory module (not built yet) binds for the notifications.
        loadKoinModules(module { factory<InventoryRepository> { InventoryRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) } })
        // Only the sync blocks here; the store's state and labels are awaited by polling with
        // awaitUntil.
        runBlocking(Dispatchers.IO) { sync() }
        val store = koin.get<PushNotificationStore>()
        // Labels are collected before the click, so the label the click emits is caught.
        val labels = store.collectLabels()
        awaitUntil { store.state.list.isNotEmpty() }

        // Clicking the inv-1 notification is expected to emit a label that opens that inventory.
        store.accept(PushNotificationStore.Intent.OnNotificationClicked(store.state.list.single { it.id == "inv-1" }))
        awaitUntil { labels.isNotEmpty() }

        assertEquals("inv-1", (labels.single() as PushNotificationStore.Label.ShowInventoryAccountingObject).inventory.id)
        runBlocking(Dispatchers.IO) {
            // Opened, it is marked viewed offline; with a record found offline, both wait for the next sync.
            val found = koin.get<InventoryRecordSyncApi>().getAll("inv-1", false).single { it.id == "ir-1" }
            // The record is stored straight through the DAO as FOUND, with the current time as its
            // update date, so it counts as a local change.
            koin.get<InventoryRecordDao>().insertAll(listOf(found.copy(inventoryStatus = "FOUND", updateDate = System.currentTimeMillis()).toDb()))
            // Two changes are waiting: the inventory marked viewed when it was opened, and the
            // record just changed.
            assertEquals(2L, koin.get<SyncInfoRepository>().run { countInventory() + InventoryRecordCount(this)() })

            // The next sync brings the server's undated rows no more, so both reach it unchanged.
            sync()
            // viewed true on the server shows that the mark made on opening was uploaded.
            assertEquals(true, koin.get<InventoryRestControllerApi>().apiDocumentsInventoriesIdGet("inv-1").value?.viewed)
            val records = koin.get<InventoryRecordControllerApi>().apiDocumentsInventoryRecordsGet(size = 10).list
            assertEquals("FOUND", records.orEmpty().single { it.id == "ir-1" }.inventoryRecordStatusId)
        }
    }

    @Test
    fun unknownNomenclatureFoundOfflineIsUploaded() = runBlocking(Dispatchers.IO) {
        sync()
        // An unknown barcode counted 3 times for inventory inv-1, saved offline and dated now so
        // the next sync sends it.
        koin.get<InventoryUnknownNomenclatureRecordApi>().saveAll(false, listOf(InventoryUnknownNomenclatureRecordEntity(
            id = "iunr-1", inventoryId = "inv-1", locations = null, barcodeValue = "4600000000031", count = BigDecimal("3"),
            countToAdd = null, dateUpdate = System.currentTimeMillis())))

        sync()

        val records = koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
            .newCall(Request.Builder().url("http://127.0.0.1:$port/api/documents/inventory-unknown-nomenclature-records").build()).execute().body!!.string()
        val record = JSONObject(records).getJSONArray("list").getJSONObject(0)
        assertEquals(listOf("iunr-1", "inv-1", "4600000000031"), listOf(record.getString("id"), record.getString("inventoryId"), record.getString("barcodeValue")))
    }

    @Test
    fun nomenclatureCountedOfflineIsUploaded() = runBlocking(Dispatchers.IO) {
        sync()
        // createRecords for MOL emp-1 yields candidate records, and the one for remains rem-1 is
        // taken. It is given id inr-1, inventory inv-1, actual count 11 and a current update date,
        // then stored through the DAO.
        val pen = koin.get<InventoryNomenclatureRecordSyncApi>().createRecords(false, "emp-1", null, null, emptyList(), emptyList()).single { it.reserveId == "rem-1" }
        koin.get<InventoryNomenclatureRecordDao>().insertAll(listOf(
            pen.copy(id = "inr-1", inventoryId = "inv-1", actualCount = BigDecimal("11"), updateDate = System.currentTimeMillis()).toDb()))

        sync()

        val records = koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
            .newCall(Request.Builder().url("http://127.0.0.1:$port/api/documents/inventory-nomenclature-records").build()).execute().body!!.string()
        val record = JSONObject(records).getJSONArray("list").getJSONObject(0)
        // reserveId reaches the server as remainsId, and actualCount reads back as the integer 11.
        assertEquals(listOf("inr-1", "inv-1", "rem-1", 11), listOf(record.getString("id"), record.getString("inventoryId"), record.getString("remainsId"), record.getInt("actualCount")))
    }

    @Test
    fun writeTagJobRecordsComeWithTheSyncForTheOfflineMode() = runBlocking(Dispatchers.IO) {
        sync()

        // Read offline after one sync, the records of wtj-1 are objects ao-2 and ao-3.
        val records = koin.get<WriteTagJobRecordSyncApi>().getRecords("wtj-1", null, null, null, isOnlineMode = false)
        assertEquals(setOf("ao-2", "ao-3"), records.map { it.id }.toSet())
    }

    @Test
    fun writeTagJobsComeWithTheSyncWithTheirDatesAndDoNotGoBack() {
        runBlocking(Dispatchers.IO) { sync() }
        val store = koin.get<WriteTagJobStore>()
        // The job list loads asynchronously, so the test waits until at least one entry appears.
        awaitUntil { store.state.documents.isNotEmpty() }

        // The first entry is a date header built from the job's date. Zero waiting changes show
        // that downloaded jobs are not queued for upload.
        assertEquals("02.01.2025", (store.state.documents.first() as WriteTagJobView.WriteTagJobDateView).date)
        assertEquals(0L, runBlocking(Dispatchers.IO) { koin.get<SyncInfoRepository>().countLocalChanges() })
    }

    @Test
    fun aWriteTagJobCompletedOfflineIsUploaded() {
        runBlocking(Dispatchers.IO) { sync() }
        // The detail store takes the navigation args for job wtj-1 as a Koin parameter.
        val store = koin.get<WriteTagJobDetailStore> { parametersOf(WriteTagJobDetailComposeFragmentArgs.Builder(WriteTagJobDetailArgument("wtj-1", 2, 0)).build()) }
        val labels = store.collectLabels()
        awaitUntil { store.state.writeTagJobDomain != null }
        // Complete, then confirm in the dialog; the GoBack label is the sign that completion
        // finished.
        store.accept(WriteTagJobDetailStore.Intent.CompleteButtonClicked)
        store.accept(WriteTagJobDetailStore.Intent.OnCompleteDialogAccepted)
        awaitUntil { labels.any { it is WriteTagJobDetailStore.Label.GoBack } }

        runBlocking(Dispatchers.IO) { sync() }

        // The upload sends the job's row without counts: the server counts the job's records, and the online list as the offline one.
        val online = runBlocking { koin.get<WriteTagJobSyncApi>().getJobs(null, null, null, null, isOnlineMode = true) }.single()
        // Read online, the job is COMPLETED with two objects and no reserves, and the server's own
        // row carries the same counts.
        assertEquals(listOf("COMPLETED", 2L, 0L), listOf(online.statusId, online.accountingObjectsCount, online.reservesCount))
        val row = runBlocking { koin.get<WriteTagJobControllerApi>().getById("wtj-1") }.value
        assertEquals(listOf(2L, 0L), listOf(row.accountingObjectsCount, row.reservesCount))
    }

    @Test
    fun aSyncThatTakesFilesBringsTheObjectsImagesWithTheirFiles() = runBlocking(Dispatchers.IO) {
        val client = koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
        val api = "http://127.0.0.1:$port/api/"
        // Puts a file for ao-1, and an image record naming it, directly on the server before any
        // sync.
        client.newCall(Request.Builder().url(api + "files/accounting-objects/ao-1").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "img-1.jpg", byteArrayOf(1, 2, 3).toRequestBody()).build()).build()).execute().close()
        client.newCall(Request.Builder().url(api + "catalogs/accounting-object-union-images")
            .post("""{"id": "img-1.jpg", "accountingObjectId": "ao-1", "isMainImage": true}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // With syncFiles true, the sync brings both the image record and its file.
        koin.get<AllSyncApi>().syncAll(appVersion = "1.0", deviceId = "terminal1", syncFiles = true)

        assertEquals(listOf("img-1.jpg"), koin.get<AccountingObjectUnionImageSyncApi>().getAccountingObjectImagesFlow("ao-1").first().map { it.unionImageId })
        // The locally stored file holds exactly the three uploaded bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3), koin.get<ImageRepository>().getImageByName("img-1.jpg").readBytes())
    }
}
