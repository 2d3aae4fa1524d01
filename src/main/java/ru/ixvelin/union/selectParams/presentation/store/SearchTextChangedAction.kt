package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnSearchTextChanged].
 * Передаёт текст поиска в [SelectParamsStoreFactory.SelectParamsExecutor.onSearchTextChanged].
 */
internal class SearchTextChangedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
    private val intent: SelectParamsStore.Intent
) {
    suspend operator fun invoke() {
        // The cast is unchecked, so any intent other than OnSearchTextChanged throws
        // ClassCastException. Build this action only for that intent.
        val searchText = (intent as SelectParamsStore.Intent.OnSearchTextChanged).searchText
        executor.onSearchTextChanged(getState, searchText)
    }
}
