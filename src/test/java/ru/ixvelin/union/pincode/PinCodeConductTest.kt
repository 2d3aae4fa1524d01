/*
 * Tests conducting a document in three ways. Offline, PinCodeStore checks the recipient's PIN,
 * then rewrites each object's row and marks the document COMPLETED. Called directly,
 * DocumentAccountingObjectManager keeps the object's project when the document names none. Online,
 * the same manager updates the document and objects through a local server's API. Each test starts
 * Koin with DocumentTestSupport.startOffline on this class's database, then replaces single sync
 * APIs with loadKoinModules, so these bindings take effect over the module ones. tearDown stops
 * Koin and then closes the database.
 */
package ru.ixvelin.union.pincode

import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_impl.data.DocumentSyncApiImpl
import com.example.union_sync_impl.data.EmployeeSyncApiImpl
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.EmployeePinCodeDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.ActionCrudControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.documentCreate.domain.DocumentAccountingObjectManager
import ru.ixvelin.union.documents.DocumentTestSupport
import ru.ixvelin.union.documents.DocumentTestSupport.unused
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.pincode.domain.entity.PinCodeState
import ru.ixvelin.union.pincode.domain.entity.PinCodeType
import ru.ixvelin.union.pincode.presentation.store.PinCodeArguments
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore

/** A document conducted: offline once the recipient's PIN is accepted, online on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PinCodeConductTest {

    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own database,
     * and tearDown closes it.
     */
    private val db = DocumentTestSupport.database()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneGivesTheObjectsToTheRecipient() {
        val koin = DocumentTestSupport.startOffline(db)
        // EmployeeSyncApiImpl is rebuilt on this test's DAOs. Its PIN lookup then reads the
        // employeePinCodeDao rows inserted below rather than another source.
        loadKoinModules(module {
            single<EmployeeSyncApi> {
                EmployeeSyncApiImpl(db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), unused(), unused(), unused(), unused(), get(), db.employeePinCodeDao(), unused())
            }
        })
        val id = runBlocking {
            // The object starts as AVAILABLE with molId mol-1. A GIVE conduct must change its
            // status and holder but leave mol-1 in place.
            db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", molId = "mol-1", statusId = "AVAILABLE")))
            // The recipient emp-2 gets PIN 1234, which is the only PIN the store should accept
            // below.
            db.employeePinCodeDao().insertAll(listOf(EmployeePinCodeDb("emp-2", "1234")))
            // The first argument is false here, and true in the online test. The returned id is
            // the row the conduct later completes.
            koin.get<DocumentSyncApi>().createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("a1")))
        }
        // The RECIPIENT param becomes the object's exploiting employee and the LOCATION_TO param
        // becomes its location once the document is conducted.
        val document = DocumentDomain(
            id = id, documentType = DocumentTypeDomain.GIVE,
            accountingObjects = listOf(AccountingObjectDomain(id = "a1", catalogItemName = "Laptop", molId = "mol-1", statusId = "AVAILABLE", comment = null, marked = false, requiresRepair = false)),
            params = listOf(ParamDomain("emp-2", "Petrov", ManualType.RECIPIENT), ParamDomain("room-9", "Room 9", ManualType.LOCATION_TO))
        )
        // The document is wrapped in PinCodeType.DocumentConduct, so an accepted PIN conducts this
        // document instead of doing some other PIN action.
        val store = koin.get<PinCodeStore> { parametersOf(PinCodeArguments(PinCodeType.DocumentConduct(document))) }

        // The PIN 0000 does not match the stored 1234. The state leaves Waiting for Error carrying
        // pin_code_error, and the objects stay unchanged.
        store.accept(PinCodeStore.Intent.OnOkClicked("0000"))
        DocumentTestSupport.idleUntil { store.state.pinCodeState != PinCodeState.Waiting }
        assertEquals(PinCodeState.Error(R.string.pin_code_error), store.state.pinCodeState)

        // The same store takes a second attempt after the error, with no reset needed.
        store.accept(PinCodeStore.Intent.OnOkClicked("1234"))
        DocumentTestSupport.idleUntil { store.state.pinCodeState == PinCodeState.Success }
        // On Success the state holds the id of the conducted document.
        assertEquals(id, store.state.documentId)
        val laptop = runBlocking { db.accountingObjectDao().getById("a1").accountingObjectDb }
        // Traced result: the status becomes GIVEN, the exploiting employee is the recipient emp-2,
        // the location is the LOCATION_TO id room-9, and molId stays mol-1.
        assertEquals(listOf("GIVEN", "emp-2", "room-9", "mol-1"), listOf(laptop.statusId, laptop.exploitingEmployeeId, laptop.locationId, laptop.molId))
        // The conduct also closes the document itself, whose stored status becomes COMPLETED.
        assertEquals("COMPLETED", runBlocking { db.documentDao().getDocumentById(id).documentDb.documentStatus })
    }

    /** A document that names no project leaves each of its objects in the object's own project. */
    @Test
    fun anIssueWithoutAProjectKeepsTheObjectsProject() {
        val koin = DocumentTestSupport.startOffline(db)
        runBlocking {
            // The object carries project prj-1, and the document below names no project.
            db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", statusId = "AVAILABLE", projectId = "prj-1")))
            val id = koin.get<DocumentSyncApi>().createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("a1")))
            // the object as the document card holds it, read from its row
            val laptop = db.accountingObjectDao().getById("a1").toSyncEntity().toDocumentDomain(emptyList())
            // Only a recipient param is passed and the DocumentDomain has no project. The manager
            // therefore has to fall back to the object's own projectId.
            koin.get<DocumentAccountingObjectManager>().changeAccountingObjectsAfterConduct(
                listOf(laptop), DocumentDomain(id = id, documentType = DocumentTypeDomain.GIVE), listOf(ParamDomain("emp-2", "Petrov", ManualType.RECIPIENT))
            )
        }
        val laptop = runBlocking { db.accountingObjectDao().getById("a1").accountingObjectDb }
        // The status still moves to GIVEN while the project stays prj-1.
        assertEquals("GIVEN" to "prj-1", laptop.statusId to laptop.projectId)
    }

    @Test
    fun onlineTheConductedDocumentIsCompletedOnTheServerAndItsObjectsMoved() {
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running for later tests.
        val server = AuthTestSupport.startServer()
        try {
            val koin = DocumentTestSupport.startOffline(db)
            // The app is pointed at the port that server.start returned, in online mode, after
            // startOffline has built the Koin graph.
            AuthTestSupport.pointAppAt(server.start(0), isOnlineMode = true)
            loadKoinModules(module {
                // DocumentSyncApiImpl is rebuilt on this test's DAOs. Its other dependencies come
                // from Koin via get().
                single<DocumentSyncApi> {
                    DocumentSyncApiImpl(get(), get(), get(), db.documentDao(), db.actionRecordDao(), db.accountingObjectDao(),
                        db.documentSystemSettingsDao(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), get(), get())
                }
            })
            val id = runBlocking {
                // The app signs in through AuthApi, and the tokens are saved before any document
                // call, so later server requests are made as this user.
                val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
                koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
                // The data file's PIN of the signed-in employee is accepted, another refused.
                assertEquals(listOf(false, true), listOf("0000", "1111").map { koin.get<EmployeeSyncApi>().isPinCodeValid("emp-1", it, true) })
                // With true, the document is created on the server, and the returned id is used to
                // read it back below.
                val id = koin.get<DocumentSyncApi>().createDocument(true, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("ao-1")))
                val document = DocumentDomain(id = id, documentType = DocumentTypeDomain.GIVE)
                val laptop = AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", molId = "emp-1", locationId = "loc-1", comment = null, marked = false, requiresRepair = false)
                val params = listOf(ParamDomain("emp-2", "Petrova Anna", ManualType.RECIPIENT), ParamDomain("bld-1", "Building A", ManualType.LOCATION_TO))
                // A GIVE conduct with recipient emp-2 and destination bld-1.
                koin.get<DocumentAccountingObjectManager>().changeAccountingObjectsAfterConduct(listOf(laptop), document, params)
                id
            }
            // The document is read back from the server's API, not from the local database.
            val stored = runBlocking { koin.get<ActionCrudControllerApi>().apiDocumentsActionsIdGet(id).value }
            assertEquals("COMPLETED", stored?.actionStatusId)
            // The server's object is given as an offline conduct and its sync give it.
            val laptop = runBlocking { koin.get<AccountingObjectControllerApi>().apiCatalogsAccountingObjectsIdGet("ao-1").value }
            // The server's copy matches the offline result: status GIVEN, exploiting emp-2,
            // location bld-1, and molId unchanged as emp-1.
            assertEquals(listOf("GIVEN", "emp-2", "bld-1", "emp-1"), listOf(laptop.statusId, laptop.exploitingId, laptop.locationId, laptop.molId))
            // A return then clears the server's exploiting employee, the PUT sending it as null.
            val returned = runBlocking {
                // The RETURN document is conducted with no params, on an object that is currently
                // exploited by emp-2.
                val id = koin.get<DocumentSyncApi>().createDocument(true, DocumentCreateSyncEntity("RETURN", "CREATED", accountingObjectsId = listOf("ao-1")))
                val given = AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", molId = "emp-1", exploitingId = "emp-2", comment = null, marked = false, requiresRepair = false)
                koin.get<DocumentAccountingObjectManager>().changeAccountingObjectsAfterConduct(listOf(given), DocumentDomain(id = id, documentType = DocumentTypeDomain.RETURN), emptyList())
                koin.get<AccountingObjectControllerApi>().apiCatalogsAccountingObjectsIdGet("ao-1").value
            }
            // After the return the status is AVAILABLE again and exploitingId is null.
            assertEquals(listOf("AVAILABLE", null), listOf(returned.statusId, returned.exploitingId))
        } finally {
            server.stop()
        }
    }
}
