/*
 * Exercises the document card, DocumentCreateStore, end to end. Offline, it runs on in-memory Room
 * databases bound into Koin, with the app pointed at an unreachable port. Online, it runs inside
 * AuthTestSupport.signedIn. Each test gives the user create and update rights through
 * signedInAsDocumentEditor and waits until the card has loaded its params and allows editing. It
 * then sends intents such as param changes, scans, save or complete, and confirm. Results are
 * checked in the database, the repository, the server's action API, the PIN store that conducts a
 * document, and the document list.
 */
package ru.ixvelin.union.documentCreate

import androidx.room.Room
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.koin
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.unionPermissions.domain.entity.Action
import com.example.union_sync_impl.entity.EmployeePinCodeDb
import org.openapitools.client.apis.ActionCrudControllerApi
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Label
import ru.ixvelin.union.pincode.domain.entity.PinCodeState
import ru.ixvelin.union.pincode.domain.entity.PinCodeType
import ru.ixvelin.union.pincode.presentation.store.PinCodeArguments
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.view.DocumentView

/** The document card offline: a new relocation gets its params, an object by its barcode, and is saved. */
@RunWith(RobolectricTestRunner::class)
class DocumentCreateTest {

    /**
     * This database allows main-thread queries and is used only by the relocation test; the
     * offline issue test builds a stricter one.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        // Koin is stopped first so nothing resolved from it still uses the database when it
        // closes.
        db.close()
    }

    /**
     * Stores credentials only when token is true, and always stores a config for emp-1 that grants
     * CREATE and UPDATE on ALL_DOCUMENTS. The online tests, which run inside
     * AuthTestSupport.signedIn, pass token = false so that only the config is replaced.
     */
    private fun signedInAsDocumentEditor(token: Boolean = true) = runBlocking {
        val auth = koin.get<AuthMainRepository>()
        if (token) auth.saveAuthCredentials(AuthDomain("token", null, userLogin = "ivanov", verificationCodeRequired = false))
        auth.saveMyConfig(
            MyConfigDomain(
                employeeId = "emp-1",
                permissions = listOf(Action.CREATE, Action.UPDATE).map { MyConfigPermission(model = "ALL_DOCUMENTS", action = it.action) },
                personId = null
            )
        )
    }

    /** An object scanned after the first save is stored with the document by the next save. */
    @Test
    fun aNewRelocationTakesScannedObjectsBeforeAndAfterItsFirstSave() {
        // Rebinds UnionDatabase to the in-memory instance, so repositories resolved later read and
        // write it.
        loadKoinModules(module { single { db } })
        // Port 1 with offline mode means no server is ever reached; all data comes from the local
        // database.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        signedInAsDocumentEditor()
        runBlocking {
            // Objects a1 and a2 carry barcodes B-1 and B-2, so a scan of B-1 resolves to a1.
            db.accountingObjectDao().insertAll(listOf("1", "2").map { AccountingObjectDb("a$it", false, "Laptop $it", molId = "mol-1", barcodeValue = "B-$it") })
        }
        val store = koin.get<DocumentCreateStore> {
            parametersOf(DocumentCreateArguments(DocumentDomain(documentType = DocumentTypeDomain.RELOCATION_BY_MOL)))
        }
        // Intents are sent only after the card has loaded its params and enabled editing.
        awaitUntil { store.state.params.isNotEmpty() && store.state.isDocumentChangeEnabled }
        // A relocation by MOL ends its params with the receiving MOL, which the next line sets to
        // emp-2.
        assertEquals(ManualType.MOL_RECEIVING, store.state.params.last().type)

        store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-2", "Petrov", ManualType.MOL_RECEIVING))))
        store.accept(Intent.OnNewAccountingObjectBarcodeHandled("B-1"))
        awaitUntil { store.state.accountingObjects.isNotEmpty() }
        // Save first opens a confirm dialog of type SAVE; only the confirm intent performs the
        // save, and the save assigns the document id.
        store.accept(Intent.OnSaveClicked)
        assertEquals(AlertType.SAVE, store.state.confirmDialogType)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.document.id != null }

        val id = store.state.document.id!!
        // The receiving MOL is read back from the stored row, and the object list is read back
        // through the repository.
        assertEquals("emp-2", runBlocking { db.documentDao().getDocumentById(id).documentDb.molReceivingId })
        assertEquals(listOf("a1"), runBlocking { koin.get<DocumentRepository>().getDocumentById(id).accountingObjects.map { it.id } })

        // A scan after the first save must be stored by the next save, which then updates the
        // existing document under the same id.
        store.accept(Intent.OnNewAccountingObjectBarcodeHandled("B-2"))
        awaitUntil { store.state.accountingObjects.size == 2 }
        store.accept(Intent.OnSaveClicked)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { runBlocking { koin.get<DocumentRepository>().getDocumentById(id).accountingObjects.size == 2 } }
    }

    /** Offline, on a database that refuses the main thread as the app's does: the new issue shows in its list. */
    @Test
    fun offlineANewIssueIsSavedConductedAfterThePinAndOpensWithItsObjects() {
        // Unlike the class database, this one rejects main-thread queries, so any store path that
        // queries on the main thread would throw.
        val appDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()
        loadKoinModules(module { single { appDb } })
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        signedInAsDocumentEditor()
        runBlocking {
            // Here each object's id equals its barcode.
            appDb.accountingObjectDao().insertAll(listOf("B-1", "B-2").map { AccountingObjectDb(it, false, "Laptop $it", barcodeValue = it) })
            // PIN 1234 belongs to emp-2, who is set as the recipient below.
            appDb.employeePinCodeDao().insertAll(listOf(EmployeePinCodeDb("emp-2", "1234")))
        }
        val store = koin.get<DocumentCreateStore> { parametersOf(DocumentCreateArguments(DocumentDomain(documentType = DocumentTypeDomain.GIVE))) }
        val labels = store.collectLabels()
        awaitUntil { store.state.params.isNotEmpty() && store.state.isDocumentChangeEnabled }
        store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-2", "Petrov", ManualType.RECIPIENT))))
        // Each scan is awaited before the next one, so the object count steps from 1 to 2.
        listOf("B-1", "B-2").forEachIndexed { index, barcode ->
            store.accept(Intent.OnNewAccountingObjectBarcodeHandled(barcode))
            awaitUntil { store.state.accountingObjects.size == index + 1 }
        }
        store.accept(Intent.OnCompleteClicked)
        store.accept(Intent.OnConfirmActionClick)
        // Waiting for Error as well ends the wait early on failure; the cast on the next line then
        // fails with the actual label.
        awaitUntil { labels.any { it is Label.ShowPinCode || it is Label.Error } }
        val saved = (labels.last() as Label.ShowPinCode).document

        // Entering the recipient's PIN for the saved document conducts it; the state leaves
        // Waiting once a result is known.
        val pin = koin.get<PinCodeStore> { parametersOf(PinCodeArguments(PinCodeType.DocumentConduct(saved))) }
        pin.accept(PinCodeStore.Intent.OnOkClicked("1234"))
        awaitUntil { pin.state.pinCodeState != PinCodeState.Waiting }
        assertEquals(PinCodeState.Success, pin.state.pinCodeState)

        // Reopening with an empty object list makes the card load the objects from storage, and
        // the status must read COMPLETED.
        val opened = koin.get<DocumentCreateStore> { parametersOf(DocumentCreateArguments(saved.copy(accountingObjects = emptyList()))) }
        awaitUntil { opened.state.accountingObjects.size == 2 && !opened.state.isLoading }
        assertEquals(DocumentStatus.COMPLETED, opened.state.document.documentStatus)
        // The GIVE list must include the saved document's id.
        val list = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.GIVE)) }
        awaitUntil { list.state.documents.any { it is DocumentView.DocumentItemView && it.id == saved.id } }
        // tearDown closes only the class database, so this one is closed here.
        appDb.close()
    }

    /** Online: a new return is conducted on the server under the id that saving it gave. */
    @Test
    fun onlineANewReturnIsConductedUnderItsNewId() = AuthTestSupport.signedIn {
        signedInAsDocumentEditor(token = false)
        val store = koin.get<DocumentCreateStore> { parametersOf(DocumentCreateArguments(DocumentDomain(documentType = DocumentTypeDomain.RETURN))) }
        val labels = store.collectLabels()
        awaitUntil { store.state.params.isNotEmpty() && store.state.isDocumentChangeEnabled }
        // The object is selected directly rather than found by scanning.
        val laptop = AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", comment = null, marked = false, requiresRepair = false)
        store.accept(Intent.OnAccountingObjectsSelected(listOf(laptop)))
        store.accept(Intent.OnCompleteClicked)
        store.accept(Intent.OnConfirmActionClick)
        // Conducting disables editing, so the wait ends on either success or an Error label.
        awaitUntil { !store.state.isDocumentChangeEnabled || labels.any { it is Label.Error } }
        assertEquals(emptyList<Label>(), labels.filterIsInstance<Label.Error>())
        val id = store.state.document.id!!
        // The server's own action record must show COMPLETED under the id that the save produced.
        assertEquals("COMPLETED", runBlocking { koin.get<ActionCrudControllerApi>().apiDocumentsActionsIdGet(id).value?.actionStatusId })
    }

    /** Online: a saved issue opens again with the parameters that the server's action names, and its recipient's PIN conducts it. */
    @Test
    fun onlineAReopenedIssueShowsItsParametersAndTakesTheRecipientsPin() = AuthTestSupport.signedIn {
        signedInAsDocumentEditor(token = false)
        // The issue is created on the server with GIVE and CREATED, emp-1 as MOL, emp-2 as
        // responsible user, a building and one object. The card then opens it by id alone.
        val id = runBlocking {
            koin.get<DocumentSyncApi>().createDocument(true, DocumentCreateSyncEntity("GIVE", "CREATED", molId = "emp-1",
                userResponsibleId = "emp-2", filterLocationToId = "bld-1", accountingObjectsId = listOf("ao-1")))
        }
        val store = koin.get<DocumentCreateStore> { parametersOf(DocumentCreateArguments(DocumentDomain(id = id, documentType = DocumentTypeDomain.GIVE))) }
        val labels = store.collectLabels()
        awaitUntil { store.state.accountingObjects.isNotEmpty() && !store.state.isLoading }
        // Maps each shown param type to its displayed value.
        val shown = store.state.params.associate { it.type to it.value }
        // The names are resolved from the server's references, not from the ids stored in the
        // action.
        assertEquals(listOf("Ivanov Ivan", "Petrova Anna", "Building A"), listOf(ManualType.GIVE_MOL, ManualType.RECIPIENT, ManualType.LOCATION_TO).map { shown[it] })
        // The last element of the object's location path is expected to be the warehouse.
        assertEquals("Warehouse", store.state.accountingObjects.single().location?.lastOrNull()?.value)

        store.accept(Intent.OnCompleteClicked)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { labels.any { it is Label.ShowPinCode || it is Label.Error } }
        val pin = koin.get<PinCodeStore> { parametersOf(PinCodeArguments(PinCodeType.DocumentConduct((labels.last() as Label.ShowPinCode).document))) }
        // 2222 is taken as the recipient's PIN on the server; success must also mark the server
        // action COMPLETED.
        pin.accept(PinCodeStore.Intent.OnOkClicked("2222"))
        awaitUntil { pin.state.pinCodeState != PinCodeState.Waiting }
        assertEquals(PinCodeState.Success, pin.state.pinCodeState)
        assertEquals("COMPLETED", runBlocking { koin.get<ActionCrudControllerApi>().apiDocumentsActionsIdGet(id).value?.actionStatusId })
    }
}
