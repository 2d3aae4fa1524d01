package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

/**
 * The editing of a document's parameters and objects, and its saving: a document without an id
 * is created, one with an id is updated.
 */
class DocumentCreateInteractor(
    private val repository: DocumentRepository,
    private val authMainInteractor: AuthMainInteractor,
    internal val accountingObjectRepository: AccountingObjectRepository
) {

    /** The old params, each replaced by the new param of its type where one came back. */
    @Suppress("UNUSED_PARAMETER")
    fun changeParams(
        oldParams: List<ParamDomain>,
        newParams: List<ParamDomain>,
        type: DocumentTypeDomain? = null
    ): List<ParamDomain> = oldParams.map { old -> newParams.find { it.type == old.type } ?: old }

    /** The params with the crossed-out one back in its empty initial state. */
    @Suppress("UNUSED_PARAMETER")
    fun clearParam(
        params: List<ParamDomain>,
        nodeItem: ParamDomain,
        type: DocumentTypeDomain? = null
    ): List<ParamDomain> = params.map { if (it.type == nodeItem.type) it.toInitialState() else it }

    fun deleteAccountingObject(
        accountingObjectId: String?,
        accountingObjectsList: List<AccountingObjectDomain>
    ): List<AccountingObjectDomain> = accountingObjectsList.filterNot { it.id == accountingObjectId }

    /** The chosen params of a task's or a mounting's filter merged into its current ones. */
    fun updateTaskFilter(currentParams: List<ParamDomain>, chosenParams: List<ParamDomain>): List<ParamDomain> =
        changeParams(currentParams, chosenParams)

    fun updateMountingFilter(params: List<ParamDomain>, updatedParam: List<ParamDomain>): List<ParamDomain> =
        changeParams(params, updatedParam)

    /**
     * The document's params by which its objects are found: the MOL who gives them (as the list's
     * MOL) or their exploiting employee, where one is chosen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun accountingObjectSearchParams(
        documentType: DocumentTypeDomain,
        params: List<ParamDomain>,
        operationMode: String
    ): List<ParamDomain> = params.filter { it.id != null }.mapNotNull {
        when (it.type) {
            ManualType.MOL, ManualType.EXPLOITING -> it
            ManualType.GIVE_MOL -> it.copy(type = ManualType.MOL)
            else -> null
        }
    }

    fun removeAccountingObject(
        accountingObjects: List<AccountingObjectDomain>,
        accountingObjectId: String
    ): List<AccountingObjectDomain> = deleteAccountingObject(accountingObjectId, accountingObjects)

    /** A new object goes on top; one already in the list is not added twice. */
    fun addAccountingObject(
        list: List<AccountingObjectDomain>,
        item: AccountingObjectDomain
    ): List<AccountingObjectDomain> = if (list.any { it.id == item.id }) list else listOf(item) + list

    fun getAccountingObjectIds(accountingObjects: List<AccountingObjectDomain>): List<String> =
        accountingObjects.map { it.id }

    suspend fun getDocumentById(id: String): DocumentDomain = repository.getDocumentById(id)

    /** Whether the document of this id is still being made (not sent on yet); null when there is none. */
    suspend fun isDocumentCreating(id: String): Boolean? = runCatching {
        repository.getDocumentById(id).documentStatus.let { it == DocumentStatus.CREATED || it == DocumentStatus.NEW }
    }.getOrNull()

    suspend fun markAsViewed(documentId: String) =
        repository.markAsViewed(documentId, authMainInteractor.getLogin().orEmpty(), System.currentTimeMillis())

    /** Saves the document as it stands and gives its id. */
    suspend fun updateDocument(document: DocumentDomain): String {
        val saved = document.copy(userUpdated = authMainInteractor.getLogin())
        return saved.id?.also { repository.updateDocument(saved) }
            ?: repository.createDocument(saved.copy(userInserted = saved.userUpdated))
    }

    /** Conducts the document once the employee's PIN was accepted, and gives its id. */
    suspend fun updateDocumentForPinCode(
        document: DocumentDomain,
        accountingObjects: List<AccountingObjectDomain>,
        params: List<ParamDomain>
    ): String = createOrUpdateDocumentForConduct(document, accountingObjects, params, DocumentStatus.COMPLETED)

    suspend fun createOrUpdateDocumentForConduct(
        document: DocumentDomain,
        accountingObjectsList: List<AccountingObjectDomain>,
        params: List<ParamDomain>,
        documentStatus: DocumentStatus
    ): String = updateDocument(
        document.copy(
            accountingObjects = accountingObjectsList,
            params = params,
            documentStatus = documentStatus,
            completionDate = System.currentTimeMillis().takeIf { documentStatus == DocumentStatus.COMPLETED }
        )
    )
}
