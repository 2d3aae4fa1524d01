package ru.ixvelin.union.transit.presentation.store

internal class ChangeParamsAction(
    private val factory: TransitStoreFactory,
    private val getState: () -> TransitStore.State,
    private val intent: TransitStore.Intent,
    private val executor: TransitStoreFactory.TransitExecutor
) {
    suspend operator fun invoke() {
        // State params and the intent's params go to the interactor with the document type; the
        // intent must be OnParamsChanged.
        val params = factory.documentCreateInteractor.changeParams(
            oldParams = getState().params,
            newParams = (intent as TransitStore.Intent.OnParamsChanged).params,
            type = getState().transit.documentType
        )
        executor.changeParams(params = params)
    }
}
