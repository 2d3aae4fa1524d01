package ru.ixvelin.union.pincode

import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_impl.data.EmployeeSyncApiImpl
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
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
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

/** An issue document conducted offline once the recipient's PIN is accepted. */
@RunWith(RobolectricTestRunner::class)
class PinCodeConductTest {

    private val db = DocumentTestSupport.database()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneGivesTheObjectsToTheRecipient() {
        val koin = DocumentTestSupport.startOffline(db)
        loadKoinModules(module {
            single<EmployeeSyncApi> {
                EmployeeSyncApiImpl(db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), unused(), unused(), unused(), unused(), get(), db.employeePinCodeDao(), unused())
            }
        })
        val id = runBlocking {
            db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", molId = "mol-1", statusId = "AVAILABLE")))
            db.employeePinCodeDao().insertAll(listOf(EmployeePinCodeDb("emp-2", "1234")))
            koin.get<DocumentSyncApi>().createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", accountingObjectsId = listOf("a1")))
        }
        val document = DocumentDomain(
            id = id, documentType = DocumentTypeDomain.GIVE,
            accountingObjects = listOf(AccountingObjectDomain(id = "a1", catalogItemName = "Laptop", molId = "mol-1", statusId = "AVAILABLE", comment = null, marked = false, requiresRepair = false)),
            params = listOf(ParamDomain("emp-2", "Petrov", ManualType.RECIPIENT), ParamDomain("room-9", "Room 9", ManualType.LOCATION_TO))
        )
        val store = koin.get<PinCodeStore> { parametersOf(PinCodeArguments(PinCodeType.DocumentConduct(document))) }

        store.accept(PinCodeStore.Intent.OnOkClicked("0000"))
        DocumentTestSupport.idleUntil { store.state.pinCodeState != PinCodeState.Waiting }
        assertEquals(PinCodeState.Error(R.string.pin_code_error), store.state.pinCodeState)

        store.accept(PinCodeStore.Intent.OnOkClicked("1234"))
        DocumentTestSupport.idleUntil { store.state.pinCodeState == PinCodeState.Success }
        assertEquals(id, store.state.documentId)
        val laptop = runBlocking { db.accountingObjectDao().getById("a1").accountingObjectDb }
        assertEquals(listOf("GIVEN", "emp-2", "room-9", "mol-1"), listOf(laptop.statusId, laptop.exploitingEmployeeId, laptop.locationId, laptop.molId))
        assertEquals("COMPLETED", runBlocking { db.documentDao().getDocumentById(id).documentDb.documentStatus })
    }
}
