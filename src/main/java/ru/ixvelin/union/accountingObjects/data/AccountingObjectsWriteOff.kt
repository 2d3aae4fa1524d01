package ru.ixvelin.union.accountingObjects.data

import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

suspend fun AccountingObjectRepositoryImpl.writeOffAccountingObjects(
    accountingObjects: List<AccountingObjectDomain>
) {
    // Already written-off objects are dropped; if none remain, an empty list is still sent.
    val filteredList = accountingObjects.filter { !it.isWrittenOff }

    syncApi.writeOffAccountingObjects(
        isOnline = isOnlineModeUseCase.execute(),
        listToWriteOff = filteredList.map { it.toSyncEntity() }
    )
}
