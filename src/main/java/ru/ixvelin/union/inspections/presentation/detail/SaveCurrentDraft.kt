/*
 * Saves the draft and dispatches the resulting document, then ends the saving and
 * back-confirmation states, shows a saved message and goes back when exit is set.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.R

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.saveCurrentDraft(
    state: InspectionDetailsStore.State,
    factory: InspectionDetailsStoreFactory,
    exit: Boolean,
) {
    dispatchResult(InspectionDetailsStoreFactory.Result.Saving(true))
    var document = saveDraft(state)
    // Only a new inspection with a chosen employee calls assignExecutor, and its returned document
    // replaces the one from saveDraft.
    if (state.inspection == null && state.selectedEmployee != null) {
        document = factory.inspectionsInteractor.assignExecutor(
            document.inspection.id,
            state.selectedEmployee.id,
        )
    }
    dispatchResult(InspectionDetailsStoreFactory.Result.Document(document))
    dispatchResult(InspectionDetailsStoreFactory.Result.Saving(false))
    dispatchResult(InspectionDetailsStoreFactory.Result.BackConfirmation(false))
    publishLabel(InspectionDetailsStore.Label.Message(factory.context.getString(R.string.inspection_saved)))
    if (exit) publishLabel(InspectionDetailsStore.Label.GoBack)
}
