/*
 * Decides whether an object on an issue document needs a message about another exploiting
 * employee, and, after conduct, sends the completed document together with each object's new
 * status, holders and places to the sync API. The check and the conduct method run independently;
 * the private extension turns one object into its update entity using the document type and the
 * completed document's sync form. The two top-level functions test an object's status by name.
 */
package ru.ixvelin.union.documentCreate.domain

import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectStatus
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documentCreate.presentation.store.OperationMode
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.manual.ParamDomain

/**
 * After a document is conducted, its objects take the parties and places that the document moves
 * them to: an issue gives them to the recipient, a return takes them back, a relocation hands them
 * to the receiving MOL. What the document leaves empty keeps the object's own value.
 */
class DocumentAccountingObjectManager(
    private val documentSyncApi: DocumentSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val employeeDetailInteractor: EmployeeDetailInteractor
) {

    /**
     * An object that an employee other than the recipient exploits is not issued in the
     * organisation without a word: the message names that employee.
     */
    suspend fun checkAccountingObjectByGive(
        accountingObject: AccountingObjectDomain,
        document: DocumentDomain,
        params: List<ParamDomain>,
        operationMode: OperationMode?
    ): DocumentMessage? {
        // Only issue documents are checked; the counterparty mode is recognised by comparing mode
        // names, so any instance of that mode counts.
        if (document.documentType != DocumentTypeDomain.GIVE ||
            operationMode?.name == OperationMode.ForCounterpartyMode().name
        ) return null
        // An object with no exploiting employee raises no message.
        val exploitingId = accountingObject.exploitingId ?: return null
        if (exploitingId == params.getParamId(ManualType.RECIPIENT)) return null
        // The message carries the object and the details of the employee who currently exploits
        // it.
        return DocumentMessage(accountingObject, employeeDetailInteractor.getEmployeeDetailForDocuments(exploitingId))
    }

    /**
     * Builds a COMPLETED copy of the document holding the given objects and params, converts it
     * once, and uses that same converted entity both as the document sent and as the source of
     * every object's target fields.
     */
    suspend fun changeAccountingObjectsAfterConduct(
        accountingObjects: List<AccountingObjectDomain>,
        document: DocumentDomain,
        params: List<ParamDomain>
    ) {
        val conducted = document.copy(
            accountingObjects = accountingObjects,
            params = params,
            documentStatus = DocumentStatus.COMPLETED
        ).toUpdateSyncEntity()
        // The online flag is read at send time, so the same call may go either online or offline.
        documentSyncApi.changeAccountingObjectsAfterConduct(
            isOnlineMode = isOnlineModeUseCase.execute(),
            document = conducted,
            accountingObjects = accountingObjects.map { it.afterConduct(document.documentType, conducted) }
        )
    }

    /**
     * Document target fields replace the object's own only when set, for every type. For example,
     * an issue with userResponsibleId null keeps exploitingId, while a return clears both the
     * exploiting employee and the counterparty and sets the status id to "AVAILABLE".
     */
    private fun AccountingObjectDomain.afterConduct(type: DocumentTypeDomain, document: DocumentUpdateSyncEntity) =
        AccountingObjectUpdateSyncEntity(
            id = id,
            status = null,
            statusId = when (type) {
                DocumentTypeDomain.GIVE -> AccountingObjectStatus.GIVEN.name
                DocumentTypeDomain.RETURN -> "AVAILABLE"
                else -> statusId
            },
            exploitingEmployeeId = when (type) {
                DocumentTypeDomain.GIVE -> document.userResponsibleId ?: exploitingId
                DocumentTypeDomain.RETURN -> null
                else -> exploitingId
            },
            locationId = document.filterLocationToId ?: locationId,
            molId = when (type) {
                // For relocations the same userResponsibleId that names the exploiting employee on
                // an issue becomes the new MOL.
                DocumentTypeDomain.RELOCATION, DocumentTypeDomain.RELOCATION_BY_MOL -> document.userResponsibleId ?: molId
                else -> molId
            },
            structuralId = document.filterStructuralToId ?: structuralId,
            plantId = document.plantToId ?: plantId,
            storeId = document.storeToId ?: storeId,
            balanceUnitId = document.balanceUnitToId ?: balanceUnitId,
            updateDate = System.currentTimeMillis(),
            userUpdated = document.userIdUpdate,
            projectId = document.projectId ?: projectId,
            counterpartyId = when (type) {
                DocumentTypeDomain.GIVE -> document.counterpartyId ?: counterpartyId
                DocumentTypeDomain.RETURN -> null
                else -> counterpartyId
            },
            hasPhoto = hasPhoto
        )
}

/**
 * True only when permission is held, the document is an issue and the status id is exactly
 * "GIVEN". For example, (GIVE, "GIVEN", false) gives false.
 */
fun isGiveIssuedObjectForbidden(
    documentType: DocumentTypeDomain,
    accountingObjectStatusId: String?,
    hasPermission: Boolean,
) = hasPermission &&
        documentType == DocumentTypeDomain.GIVE &&
        accountingObjectStatusId == "GIVEN"

fun AccountingObjectDomain.hasAccountingObjectStatus(
    expectedStatus : AccountingObjectStatus
) : Boolean {
        // The double negation reads as an OR: a match on either statusId or the nested status type
        // name is enough. A null status falls back to the statusId test alone.
        return !(this.statusId != expectedStatus.name && this.status?.type?.type != expectedStatus.name)
}
