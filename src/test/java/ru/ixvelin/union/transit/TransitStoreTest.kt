package ru.ixvelin.union.transit

import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.transit.presentation.store.TransitArguments
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.transit.presentation.store.TransitStore.Intent

/** The app's Koin offline: the transit store that TransitModule builds scans an object in, marks the destination, saves and moves to execution. */
@RunWith(RobolectricTestRunner::class)
class TransitStoreTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aScannedTransitIsSavedAndMovedToExecution() {
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = AuthTestSupport.koin
        runBlocking { koin.get<UnionDatabase>().accountingObjectDao().insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", barcodeValue = "B-1"))) }
        val store = koin.get<TransitStore> { parametersOf(TransitArguments(DocumentDomain(documentType = DocumentTypeDomain.TRANSIT))) }
        awaitUntil { store.state.params.isNotEmpty() && !store.state.isLoading }

        store.accept(Intent.HandleNewBarcodes("B-1"))
        awaitUntil { store.state.accountingObjects.isNotEmpty() }
        store.accept(Intent.OnDestinationClicked)
        store.accept(Intent.OnSaveClicked)
        awaitUntil { store.state.confirmDialogType == AlertType.SAVE }
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.transit.isDocumentExists }
        assertEquals(listOf("a1"), store.state.accountingObjects.map { it.id })
        assertEquals(true, store.state.isSelectedDestination)

        store.accept(Intent.OnForExecutionClicked)
        store.accept(Intent.OnConfirmActionClick)
        awaitUntil { store.state.transit.documentStatus == DocumentStatus.FOR_EXECUTION }
    }
}
