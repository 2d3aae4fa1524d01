/*
 * Fetches accounting objects for scanned RFID tags that no listed object carries yet. It returns
 * them ahead of the existing list, which is kept whole.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun DocumentCreateInteractor.handleNewAccountingObjectRfids(
    accountingObjects: List<AccountingObjectDomain>,
    handledAccountingObjectRfids: List<String>,
    exploitingId: String?
): List<AccountingObjectDomain> {
    // Objects without an RFID are skipped; if two objects share a tag, associate keeps the later
    // id.
    val rfidIdsMap = accountingObjects
        .filter { accountingObject ->
            accountingObject.rfidValue != null
        }.associate { accountingObject ->
            accountingObject.rfidValue to accountingObject.id
        }

    // Repeated scanned tags are not deduplicated here, so the same tag can reach the query more
    // than once.
    val handleRfidsDifferent = handledAccountingObjectRfids
        .filter { rfid ->
            rfidIdsMap[rfid] == null
        }

    val newAccountingObjects = accountingObjectRepository.getAccountingObjectsByRfids(
        rfids = handleRfidsDifferent,
        showNotMarked = true,
        exploitingGroupId = exploitingId
    )

    return newAccountingObjects + accountingObjects
}
