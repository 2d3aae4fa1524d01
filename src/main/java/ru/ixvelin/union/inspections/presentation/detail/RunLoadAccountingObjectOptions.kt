/*
 * Fetches accounting-object options that match the search text and raises the picker's loading
 * flag around the call.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun runLoadAccountingObjectOptions(
    impl: InspectionDetailsStoreFactory.ExecutorImpl,
    factory: InspectionDetailsStoreFactory,
    search: String,
) {
    impl.dispatchResult(InspectionDetailsStoreFactory.Result.PickerLoading(true))
    val options = factory.inspectionsInteractor.getAccountingObjectOptions(search)
    // The picker gets the new options before the loading flag is cleared.
    impl.dispatchResult(InspectionDetailsStoreFactory.Result.AccountingObjectOptions(options))
    impl.dispatchResult(InspectionDetailsStoreFactory.Result.PickerLoading(false))
}
