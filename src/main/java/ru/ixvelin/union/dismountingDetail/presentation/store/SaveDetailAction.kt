package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.Result

internal class SaveDetailAction(
    private val executor: DocumentCreateExecutor,
    private val factory: DismountingDetailStoreFactory,
    private val state: () -> DismountingDetailStore.State
) {
    suspend operator fun invoke() {
        // Closes any open alert before the save starts.
        executor.dispatch(Result.AlertDialog(AlertType.NONE))
        // Unsaved records are sent ahead of saved ones in one list.
        val detail = factory.dismountingDetailInteractor
            .updateDetail(
                document = state().document,
                params = state().params,
                accountingObject = state().accountingObject,
                comment = state().comment,
                records = (state().notSaveRecords + state().records),
                dismountingType = state().dismountingType,
            )

        // A null result leaves all state untouched, so unsaved records survive a failed save.
        detail?.let {
            executor.dispatch(Result.NotSaveRecords(emptyList()))
            executor.dispatch(Result.Params(it.params))
            executor.dispatch(Result.AccountingObject(it.accountingObject))
            executor.dispatch(Result.Comment(it.comment))
            executor.dispatch(Result.Document(it))
            // Records are reloaded from offset 0 for the returned document id.
            executor.getAORecords(id = it.id, offset = 0L)
        }
    }
}
