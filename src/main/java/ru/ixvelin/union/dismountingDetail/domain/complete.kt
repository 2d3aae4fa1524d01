package ru.ixvelin.union.dismountingDetail.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

internal suspend fun DismountingDetailInteractor.complete(
    document: DismountingDomain?,
    comment: String,
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain,
    type: DismountingType,
    accountingObjects: List<AccountingObjectDomain>,
) : DismountingDomain?{
    // The same instant stamps both updatedAt and logBookUpdated.
    val time = System.currentTimeMillis()
    // A null document skips the repository call and yields null.
    return document?.copy(
        updatedAt = time,
        updatedBy = authMainInteractor.getLogin(),
        logBook = comment,
        logBookUpdated = time,
        params = params,
        source = accountingObject,
        status = MountingStatus.COMPLETED,
        type = type
    )?.let {
        // Only the accounting object ids are passed with the completed document.
        dismountingDetailRepository.complete(it, accountingObjects.map { it.id })
    }
}
