package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

/**
 * Forbidden only when all three conditions hold together.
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
        // True if either statusId or the nested status type matches the expected name; a null
        // status falls back to statusId.
        return !(this.statusId != expectedStatus.name && this.status?.type?.type != expectedStatus.name)
}
