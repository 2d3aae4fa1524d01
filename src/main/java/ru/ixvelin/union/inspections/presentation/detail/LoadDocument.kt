/*
 * Fetches an inspection by id and dispatches it as the document, wrapped in Loading true and false
 * results that drive the screen's progress state.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.loadDocument(
    factory: InspectionDetailsStoreFactory,
    id: String,
) {
    dispatchResult(InspectionDetailsStoreFactory.Result.Loading(true))
    val document = factory.inspectionsInteractor.getInspection(id)
    dispatchResult(InspectionDetailsStoreFactory.Result.Document(document))
    dispatchResult(InspectionDetailsStoreFactory.Result.Loading(false))
}
