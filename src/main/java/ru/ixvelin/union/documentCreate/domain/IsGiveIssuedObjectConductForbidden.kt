/*
 * Decides whether conducting the document is forbidden. It delegates to an overload with a reduced
 * set of flags: whether any object has GIVEN status, the permission as online access, and the
 * current online mode.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

internal suspend fun DocumentCreateInteractor.isGiveIssuedObjectConductForbidden(
    documentType: DocumentTypeDomain,
    accountingObjects: List<AccountingObjectDomain>,
    hasPermission: Boolean
): Boolean {
    // Online mode is read anew from isOnlineModeUseCase on every call.
    return isGiveIssuedObjectConductForbidden(
        documentType = documentType,
        hasGivenItem = accountingObjects.any { accountingObject ->
            accountingObject.hasAccountingObjectStatus(AccountingObjectStatus.GIVEN)
        },
        hasOnlineAccess = hasPermission,
        isOnlineMode = isOnlineModeUseCase.execute()
    )
}
