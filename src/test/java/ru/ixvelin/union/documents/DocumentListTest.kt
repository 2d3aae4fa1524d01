package ru.ixvelin.union.documents

import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.view.DocumentView

@RunWith(RobolectricTestRunner::class)
class DocumentListTest {

    private val db = DocumentTestSupport.database()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theListShowsTheStoredDocumentsOfItsTypeAndCreatesANewOne() {
        val koin = DocumentTestSupport.startOffline(db)
        runBlocking {
            val api = koin.get<DocumentSyncApi>()
            api.createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", number = "G-1", accountingObjectsId = listOf("a1")))
            api.createDocument(false, DocumentCreateSyncEntity("RETURN", "CREATED", number = "R-1"))
        }
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.GIVE)) }
        val labels = mutableListOf<DocumentStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }

        val items = store.state.documents.filterIsInstance<DocumentView.DocumentItemView>()
        assertEquals(listOf("G-1"), items.map { it.number })
        assertEquals(1, items.single().recordsCount)

        store.accept(DocumentStore.Intent.OnDocumentCreateClicked)
        DocumentTestSupport.idleUntil { labels.isNotEmpty() }
        val created = (labels.single() as DocumentStore.Label.ShowDocumentCreate).document
        assertEquals(DocumentTypeDomain.GIVE to DocumentStatus.CREATED, created.documentType to created.documentStatus)
    }
}
