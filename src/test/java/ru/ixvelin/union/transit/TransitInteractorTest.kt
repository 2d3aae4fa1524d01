package ru.ixvelin.union.transit

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.transit.data.TransitRepositoryImpl
import ru.ixvelin.union.transit.domain.TransitInteractor

/** The app's Koin (App and SyncModule) offline: a transit created through the interactor is stored, read back and moved to execution. */
@RunWith(RobolectricTestRunner::class)
class TransitInteractorTest {

    @Test
    fun createdTransitIsSavedAndMovedToExecution() = runBlocking {
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = AuthTestSupport.koin
        // as TransitModule binds them
        val interactor = TransitInteractor(TransitRepositoryImpl(koin.get(), koin.get(), koin.get()), koin.get(), koin.get(), koin.get())

        val created = interactor.createTransit(
            DocumentDomain(number = "T-7", documentType = DocumentTypeDomain.TRANSIT), emptyList(), emptyList()
        )
        val read = interactor.getTransitById(created.id!!)

        assertEquals("T-7" to DocumentStatus.ON_FORMATION, read.number to read.documentStatus)
        assertEquals(DocumentStatus.FOR_EXECUTION, interactor.changeStatusToForExecution(created.id!!).documentStatus)
    }
}
