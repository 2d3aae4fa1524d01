/*
 * Sends a status-changing request for the loaded inspection and publishes the returned document,
 * wrapping the work in Saving(true) and Saving(false) results.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain

internal suspend fun runChangeStatus(
    state: InspectionDetailsStore.State,
    impl: InspectionDetailsStoreFactory.ExecutorImpl,
    saveChanges: Boolean,
    request: suspend (String) -> InspectionDocumentDomain,
) {
    // Without an inspection or its id nothing is dispatched, not even the saving flag.
    val inspection = state.inspection ?: return
    val id = inspection.id ?: return
    impl.dispatchResult(InspectionDetailsStoreFactory.Result.Saving(true))
    try {
        // Unsaved edits are stored as a draft before the status request is sent
        if (saveChanges && state.isDirty) {
            val draft = impl.saveDraft(state)
            impl.dispatchResult(InspectionDetailsStoreFactory.Result.Document(draft))
        }
        val domain = request(id)
        impl.dispatchResult(InspectionDetailsStoreFactory.Result.Document(domain))
    } finally {
        // Runs even when saving the draft or the request throws, so the saving flag is cleared.
        impl.dispatchResult(InspectionDetailsStoreFactory.Result.Saving(false))
    }
}
