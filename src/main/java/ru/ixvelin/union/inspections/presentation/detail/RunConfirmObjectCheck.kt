/*
 * Applies the open object check to the accounting-object list: it may save indicators, derives the
 * record's status and comment, dispatches the changed list and dirty flag, marks a scanned object
 * confirmed, and closes the check.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.inspections.domain.InspectionObjectStatus

internal suspend fun runConfirmObjectCheck(
    state: InspectionDetailsStore.State,
    impl: InspectionDetailsStoreFactory.ExecutorImpl,
) {
    var check = state.objectCheck ?: return
    // Nothing happens for a completed inspection, while saving, or while the check is still
    // loading.
    if (state.isCompleted || state.isSaving || check.isLoading) return

    if (state.canEditIndicators) {
        // The record used below comes from the check this call returns.
        check = impl.saveIndicators(check)
    }

    val record = check.record
    // For example, an unverified record whose check has verified set gets statusId VERIFIED and a
    // null statusName.
    val statusChanged = record.isVerified != check.verified
    val targetStatus = if (check.verified) InspectionObjectStatus.VERIFIED else InspectionObjectStatus.NOT_VERIFIED
    // A changed status drops the old status name
    val updatedRecord = record.copy(
        statusId = if (statusChanged) targetStatus.name else record.statusId,
        statusName = if (statusChanged) null else record.statusName,
        comment = check.comment,
    )
    // An unchanged record dispatches nothing; a new filled count alone (the values are already
    // stored) reaches the list but leaves the dirty flag alone.
    if (updatedRecord != state.objectCheck?.record) {
        val updatedObjects = state.accountingObjectRecords.map { item ->
            if (item.accountingObjectId == record.accountingObjectId) updatedRecord else item
        }
        impl.dispatchResult(InspectionDetailsStoreFactory.Result.AccountingObjects(updatedObjects))
        if (updatedRecord != record) impl.dispatchResult(InspectionDetailsStoreFactory.Result.Dirty(true))
    }
    if (check.isFromScan) {
        impl.dispatchResult(InspectionDetailsStoreFactory.Result.ScannedObjectConfirmed(record.accountingObjectId))
    }
    // The check is closed whether or not anything changed.
    impl.dispatchResult(InspectionDetailsStoreFactory.Result.ObjectCheckChanged(null))
}
