package ru.ixvelin.union.documents.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.filter.domain.dependencies.FilterRepository
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTextDateFromStringDate
import ru.ixvelin.union.utils.getTimeFromMillis
import ru.ixvelin.union.utils.isCurrentYear
import ru.ixvelin.union.utils.isToday
import ru.ixvelin.union.utils.isYesterday

class DocumentInteractor(
    private val repository: DocumentRepository,
    private val filterRepository: FilterRepository
) {

    /** The page as list rows: each day's date header, then that day's documents, newest first. */
    fun getDocuments(
        searchText: String,
        params: List<ParamDomain>,
        type: DocumentTypeDomain,
        offset: Long,
        limit: Long,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Flow<List<DocumentView>> =
        repository.getDocuments(type, params, searchText, offset, limit, needConfirmation, documentStatusId)
            .map { toDocumentViews(it) }

    /** The filter set that a list of the type starts from, none of it chosen yet. */
    @Suppress("UNUSED_PARAMETER")
    fun getFilters(type: DocumentTypeDomain): List<ParamDomain> = filterRepository.getFilters()

    /** The list with the saved document in place of its old row, or as it was if the row is absent. */
    fun updateDocumentInList(document: DocumentDomain, documents: List<DocumentView>): List<DocumentView> =
        documents.map {
            if (it is DocumentView.DocumentItemView && it.id == document.id) it.copy(document = document) else it
        }

    private fun toDocumentViews(documents: List<DocumentDomain>): List<DocumentView> =
        documents.sortedByDescending { it.creationDate }
            .groupBy { getStringDateFromMillis(it.creationDate) }
            .flatMap { (date, items) ->
                val dateUi = if (isCurrentYear(date)) getTextDateFromStringDate(date) else date
                val dayType = when {
                    isToday(date) -> DocumentDateType.TODAY
                    isYesterday(date) -> DocumentDateType.YESTERDAY
                    else -> DocumentDateType.OTHER
                }
                listOf(DocumentView.DocumentDateView(date, dayType, dateUi)) + items.map {
                    DocumentView.DocumentItemView(it, date, dateUi, getTimeFromMillis(it.creationDate))
                }
            }
}
