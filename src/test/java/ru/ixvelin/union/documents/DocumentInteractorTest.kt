/*
 * Checks that DocumentInteractor turns one page from the repository into rows of day headers and
 * document numbers, newest first. The fake repository holds nine issue documents spaced six hours
 * apart. It returns each page shuffled and reports the full count. The expected rows are built by
 * grouping the stored documents with the same date formatter the screen uses, so the test holds at
 * any time of day.
 */
package ru.ixvelin.union.documents

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ixvelin.union.documents.domain.DocumentInteractor
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.filter.domain.dependencies.FilterRepository
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

class DocumentInteractorTest {

    // issue documents, four a day, in the order the document API pages them
    private val day = 86_400_000L
    /**
     * Creation dates are relative to the current time. How many calendar days the nine documents
     * span depends on the time of day, which is why the expected rows are computed rather than
     * written out.
     */
    private val now = System.currentTimeMillis()
    /**
     * d0 is the newest document; d8 is 48 hours older, since each step subtracts a quarter day.
     */
    private val stored = (0 until 9).map {
        DocumentDomain(id = "d$it", number = "$it", documentType = DocumentTypeDomain.GIVE, creationDate = now - it * day / 4)
    }

    private val repository = object : DocumentRepository {
        override fun getDocuments(
            type: DocumentTypeDomain, params: List<ParamDomain>?, textQuery: String?, offset: Long?, limit: Long?,
            needConfirmation: Boolean?, documentStatusId: String?
        ) = flowOf(stored.drop(offset!!.toInt()).take(limit!!.toInt()).shuffled())

        override suspend fun getDocumentsCount(
            type: DocumentTypeDomain, params: List<ParamDomain>?, textQuery: String?, needConfirmation: Boolean?, documentStatusId: String?
        ) = stored.size.toLong()

        override suspend fun getDocumentById(id: String) = stored.first { it.id == id }
        override suspend fun markAsViewed(itemId: String, user: String, date: Long) = Unit
        override suspend fun createDocument(document: DocumentDomain) = "new"
        override suspend fun updateDocument(document: DocumentDomain) = Unit
    }

    @Test
    fun aPageOfDocumentsComesNewestFirstUnderOneHeaderPerDay() = runBlocking {
        val interactor = DocumentInteractor(repository, object : FilterRepository {
            override fun getFilters() = emptyList<ParamDomain>()
        })

        // Offset 0 with limit 10 takes all nine documents in one page.
        val rows = interactor.getDocuments("", emptyList(), DocumentTypeDomain.GIVE, 0, 10, null, null).first()

        // stored is already newest first, and groupBy keeps first-seen order, so the expected list
        // is each day's header followed by its numbers, days newest first.
        val expected = stored.groupBy { getStringDateFromMillis(it.creationDate) }
            .flatMap { (date, documents) -> listOf(date) + documents.map { it.number } }
        assertEquals(expected, rows.map { if (it is DocumentView.DocumentItemView) it.number else (it as DocumentView.DocumentDateView).date })
    }
}
