package ru.ixvelin.union.documents.presentation.store

/**
 * Loads a page at the given offset using the search text and type current at call time.
 */
private class ExecuteIntentSearchLoader(
    private val getState: () -> DocumentStore.State,
    private val factory: DocumentStoreFactory,
    private val executor: DocumentStoreFactory.DocumentExecutor,
) {
    // Documents that need confirmation are filtered by the interactor's filters instead of the state's params.
    suspend operator fun invoke(offset: Long) = executor.getDocuments(
        searchText = getState().searchText,
        type = getState().type,
        params = if (factory.arguments.needConfirmation == true) {
            // A null needConfirmation counts as false, so state params are used.
            factory.documentInteractor.getFilters(getState().type)
        } else {
            getState().params
        },
        offset = offset,
    )
}
