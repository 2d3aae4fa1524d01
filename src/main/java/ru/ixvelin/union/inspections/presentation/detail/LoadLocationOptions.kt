/*
 * Looks up location options for the search text and dispatches them, wrapped in PickerLoading
 * results that drive only the picker's progress, not the document Loading flag.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.loadLocationOptions(
    factory: InspectionDetailsStoreFactory,
    search: String,
) {
    dispatchResult(InspectionDetailsStoreFactory.Result.PickerLoading(true))
    val options = factory.inspectionsInteractor.getLocationOptions(search)
    dispatchResult(InspectionDetailsStoreFactory.Result.LocationOptions(options))
    dispatchResult(InspectionDetailsStoreFactory.Result.PickerLoading(false))
}
