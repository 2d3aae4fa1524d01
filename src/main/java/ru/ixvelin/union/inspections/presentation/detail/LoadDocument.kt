package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.loadDocument(
    factory: InspectionDetailsStoreFactory,
    id: String,
) {
    // Loading brackets the fetch and is cleared only after the document result is dispatched.
    dispatch(InspectionDetailsStoreFactory.Result.Loading(true))
    val document = factory.inspectionsInteractor.getInspection(id)
    dispatch(InspectionDetailsStoreFactory.Result.Document(document))
    dispatch(InspectionDetailsStoreFactory.Result.Loading(false))
}
