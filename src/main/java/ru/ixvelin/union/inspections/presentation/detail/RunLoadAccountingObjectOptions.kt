package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun runLoadAccountingObjectOptions(
    impl: InspectionDetailsStoreFactory.ExecutorImpl,
    factory: InspectionDetailsStoreFactory,
    search: String,
) {
    // The loading flag stays set until the options for this search have been dispatched.
    impl.dispatch(InspectionDetailsStoreFactory.Result.PickerLoading(true))
    val options = factory.inspectionsInteractor.getAccountingObjectOptions(search)
    impl.dispatch(InspectionDetailsStoreFactory.Result.AccountingObjectOptions(options))
    impl.dispatch(InspectionDetailsStoreFactory.Result.PickerLoading(false))
}
