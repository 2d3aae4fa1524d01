package ru.ixvelin.union.documents.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain

interface DocumentRepository {

    /** A page of documents of the type, filtered by the params and the search text. */
    fun getDocuments(
        type: DocumentTypeDomain,
        params: List<ParamDomain>?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Flow<List<DocumentDomain>>

    suspend fun getDocumentsCount(
        type: DocumentTypeDomain,
        params: List<ParamDomain>?,
        textQuery: String?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Long

    suspend fun getDocumentById(id: String): DocumentDomain

    suspend fun markAsViewed(itemId: String, user: String, date: Long)

    /** Saves a new document and gives its id. */
    suspend fun createDocument(document: DocumentDomain): String

    suspend fun updateDocument(document: DocumentDomain)
}
