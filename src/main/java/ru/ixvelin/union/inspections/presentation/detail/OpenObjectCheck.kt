/*
 * Opens the check panel for one object from the active records, then loads its indicators if the
 * record has a session id. The check is dispatched first, and later results replace it only while
 * the state still holds that same instance.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.openObjectCheck(
    getState: () -> InspectionDetailsStore.State,
    isFromScan: Boolean,
    factory: InspectionDetailsStoreFactory,
    accountingObjectId: String,
) {
    val state = getState()
    // Requests are ignored while a check is open, a save runs or the document loads; an unknown
    // object id also returns without change.
    if (state.objectCheck != null || state.isSaving || state.isLoading) return

    val record = state.activeAccountingObjectRecords.firstOrNull {
        it.accountingObjectId == accountingObjectId
    } ?: return
    val objectCheckSessionId = record.id
    val initialCheck = InspectionDetailsStore.ObjectCheck(
        record = record,
        verified = record.isVerified || (isFromScan && !state.isCompleted),
        isLoading = objectCheckSessionId != null,
        isFromScan = isFromScan,
    )
    dispatchResult(InspectionDetailsStoreFactory.Result.ObjectCheckChanged(initialCheck))

    if (objectCheckSessionId == null) return

    // Results are applied only while the same check is still open.
    try {
        val freshIndicators = factory.inspectionsInteractor.getIndicators(
            objectCheckSessionId,
        ).filter { it.id.isNotBlank() }

        // Reference equality matters here: a check that was closed or reopened in the meantime is
        // a different instance, so stale indicators are dropped.
        if (getState().objectCheck === initialCheck) {
            val indicatorValues = freshIndicators.associate { indicator ->
                indicator.id to (indicator.value?.toString() ?: "")
            }
            val loadedCheck = initialCheck.copy(
                indicators = freshIndicators,
                indicatorValues = indicatorValues,
                isLoading = false,
            )
            dispatchResult(InspectionDetailsStoreFactory.Result.ObjectCheckChanged(loadedCheck))
        }
    } finally {
        // After a successful load the state holds loadedCheck, so this only clears the spinner
        // after a failure.
        if (getState().objectCheck === initialCheck) {
            dispatchResult(
                InspectionDetailsStoreFactory.Result.ObjectCheckChanged(
                    initialCheck.copy(isLoading = false),
                ),
            )
        }
    }
}
