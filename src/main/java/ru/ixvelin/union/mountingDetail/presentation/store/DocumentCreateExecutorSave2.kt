package ru.ixvelin.union.mountingDetail.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.State
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.Result
import ru.ixvelin.union.mountings.domain.MountingDomain

private class DocumentCreateExecutorSave2(
private val executor: DocumentCreateExecutor,
private val factory: MountingDetailStoreFactory,
private val state: () -> State
) : suspend () -> Unit {
  public override suspend operator fun invoke() {
    // The alert is dismissed before the update, so it closes even when the save throws or returns
    // null.
    executor.dispatch(Result.AlertDialog(AlertType.NONE))
    val updatedMounting: MountingDomain? =
        factory.mountingDetailInteractor.updateDetail(state().document, state().params, state().accountingObject, state().comment, state().records + state().notSaveRecords)
    // On null nothing else changes and unsaved records stay pending; they are cleared only after a
    // successful update.
    if (updatedMounting != null) {
      executor.dispatch(Result.Params(updatedMounting.params))
      executor.dispatch(Result.AccountingObject(updatedMounting.accountingObject))
      executor.dispatch(Result.Comment(updatedMounting.comment))
      executor.dispatch(Result.Document(updatedMounting))
      executor.dispatch(Result.NotSaveRecords(emptyList()))
    }
  }
}
