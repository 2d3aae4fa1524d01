package ru.ixvelin.union.documents.presentation.store

private class ExecuteIntentBackAction(
    private val executor: DocumentStoreFactory.DocumentExecutor,
    private val getState: () -> DocumentStore.State,
) {
    /**
     * State is read at click time, so current search visibility decides back handling.
     */
    suspend operator fun invoke() {
        executor.onBackClicked(getState().isShowSearch)
    }
}
