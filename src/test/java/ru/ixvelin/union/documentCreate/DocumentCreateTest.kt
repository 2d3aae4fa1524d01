package ru.ixvelin.union.documentCreate

import androidx.room.Room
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

/** The document card offline: a new relocation gets its params, an object by its barcode, and is saved. */
@RunWith(RobolectricTestRunner::class)
class DocumentCreateTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun aNewRelocationTakesAScannedObjectAndIsSaved() {
        loadKoinModules(module { single { db } })
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking {
            val auth = koin.get<AuthMainRepository>()
            auth.saveAuthCredentials(AuthDomain("token", null, userLogin = "ivanov", verificationCodeRequired = false))
            auth.saveMyConfig(
                MyConfigDomain(
                    employeeId = "emp-1",
                    permissions = listOf(Action.CREATE, Action.UPDATE).map { MyConfigPermission(model = "ALL_DOCUMENTS", action = it.action) },
                    personId = null
                )
            )
            db.accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", molId = "mol-1", barcodeValue = "B-1")))
        }
        val store = koin.get<DocumentCreateStore> {
            parametersOf(DocumentCreateArguments(DocumentDomain(documentType = DocumentTypeDomain.RELOCATION_BY_MOL)))
        }
        awaitUntil { store.state.params.isNotEmpty() && store.state.isDocumentChangeEnabled }
        assertEquals(ManualType.MOL_RECEIVING, store.state.params.last().type)

        store.accept(Intent.OnParamsChanged(listOf(ParamDomain("emp-2", "Petrov", ManualType.MOL_RECEIVING))))
        store.accept(Intent.OnNewAccountingObjectBarcodeHandled("B-1"))
        awaitUntil { store.state.accountingObjects.isNotEmpty() }
        store.accept(Intent.OnSaveClicked)
        assertEquals(AlertType.SAVE, store.state.confirmDialogType)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.document.id != null }

        val id = store.state.document.id!!
        assertEquals("emp-2", runBlocking { db.documentDao().getDocumentById(id).documentDb.molReceivingId })
        assertEquals(listOf("a1"), runBlocking { koin.get<DocumentRepository>().getDocumentById(id).accountingObjects.map { it.id } })
    }
}
